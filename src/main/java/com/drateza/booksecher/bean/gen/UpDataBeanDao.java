/*
 * Maps UpDataBean objects to rows of the UP_DATA_BEAN table through greenDAO's AbstractDao, keyed
 * by a Long row id. The Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in bindValues and the cursor offsets in readEntity all follow one sequence: id,
 * bookName, author, chapterName, siteId, size. A column added or moved must be changed in every
 * one of these places. On insert, bindValues writes the entity's fields and updateKeyAfterInsert
 * copies the new row id back into the entity. On load, readKey and readEntity rebuild the key and
 * the object from a cursor.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.UpDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UP_DATA_BEAN".
*/
public class UpDataBeanDao extends AbstractDao<UpDataBean, Long> {

    /**
     * The same name appears quoted in the SQL of createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "UP_DATA_BEAN";

    /**
     * Properties of entity UpDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; its column is _id, unlike the
         * upper-case names of the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property SiteId = new Property(4, String.class, "siteId", false, "SITE_ID");
        /**
         * A primitive int, so it can never be null; it maps to the only column declared NOT NULL.
         */
        public final static Property Size = new Property(5, int.class, "size", false, "SIZE");
    }


    public UpDataBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UpDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "UP_DATA_BEAN", so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UP_DATA_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_NAME\" TEXT ," + // 1: bookName
                "\"AUTHOR\" TEXT ," + // 2: author
                "\"CHAPTER_NAME\" TEXT ," + // 3: chapterName
                "\"SITE_ID\" TEXT ," + // 4: siteId
                "\"SIZE\" INTEGER NOT NULL);"); // 5: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpDataBean entity) {
        // Clearing first matters because a statement can be bound again for another entity; a
        // field skipped below because it is null then goes in as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT picks the key; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(5, siteId);
        }
        // Bound without a null check because size is an int; a size of zero is stored as 0, never
        // NULL.
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpDataBean entity) {
        // Does the same binding as the DatabaseStatement overload, but for Android's own
        // SQLiteStatement; the two must keep identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindString(5, siteId);
        }
        stmt.bindLong(6, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the key
        // comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UpDataBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; with offset 2, id is read from column 2 and size from
        // column 7, and size has no isNull check because its column is NOT NULL.
        UpDataBean entity = new UpDataBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteId
            cursor.getInt(offset + 5) // size
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UpDataBean entity, int offset) {
        // Fills an existing object instead of making a new one, overwriting every field, so a NULL
        // column sets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSiteId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSize(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UpDataBean entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it ties the entity to that row, so
        // later updates and deletes by key find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UpDataBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UpDataBean entity) {
        // Unlike getKey, this reads the entity without a null check, so it expects a non-null
        // entity; an id of null means no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks UpDataBean entities as changeable in place, in line with the setter-based
        // readEntity above.
        return true;
    }
    
}
