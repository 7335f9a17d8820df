/*
 * Maps Look entities to a five-column table whose key is a caller-supplied text ID instead of a
 * number from the database. bindValues writes the fields into a prepared statement in column
 * order, and readEntity rebuilds or refills an entity from a cursor row at an offset. Because the
 * key is not made by the database, an insert leaves the entity's id as it was.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.support.Look;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOOK".
*/
public class LookDao extends AbstractDao<Look, String> {

    public static final String TABLENAME = "LOOK";

    /**
     * Properties of entity Look.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a String stored in column ID rather than _id, which is why this DAO's key
         * type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * TIME holds a primitive long and is therefore NOT NULL in the table; the three other text
         * fields may be NULL.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
    }


    public LookDao(DaoConfig config) {
        super(config);
    }
    
    public LookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared TEXT PRIMARY KEY NOT NULL, so the database rejects an insert whose id is
        // null instead of assigning a key.
        db.execSQL("CREATE TABLE " + constraint + "\"LOOK\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"IMG\" TEXT ," + // 3: img
                "\"AUTHOR\" TEXT);"); // 4: author
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Look entity) {
        // Clearing first keeps skipped null fields NULL instead of carrying over values bound for
        // an earlier entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // time is bound at 3 although it is property 2; every index here is the Property position
        // plus one.
        stmt.bindLong(3, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
    }

    /**
     * Same binding as above for a platform SQLiteStatement; both overloads keep the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Look entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTime());
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Look readEntity(Cursor cursor, int offset) {
        // The id column is read without an isNull check because the schema forbids NULL keys; only
        // name, img and author may come back null.
        Look entity = new Look( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // img
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // author
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Look entity, int offset) {
        // Refills an existing entity the same way, with the id read directly for the same reason.
        entity.setId(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Look entity, long rowId) {
        // The rowId is ignored: the key is the text id the caller already set, and it is returned
        // unchanged.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Look entity) {
        // A null entity yields a null key here; hasKey has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Look entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
