/*
 * Maps BookRecordBean objects to the BOOK_RECORD_BEAN table, which holds one row per bookId with a
 * chapter number, a page position and a site string. Here the key is the caller-supplied bookId
 * text, not an auto-assigned number. The entity must therefore carry its bookId before it is
 * written, and nothing is copied back after insert. Column positions follow Property ordinals 0 to
 * 3: values are bound at parameter ordinal+1 and read from cursor column offset+ordinal.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_RECORD_BEAN".
*/
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BookId is both the primary key and a String, which is why the DAO's key type is String.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
        public final static Property Site = new Property(3, String.class, "site", false, "SITE");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BOOK_ID is TEXT PRIMARY KEY NOT NULL. A plain insert with a bookId already stored fails
        // on the key constraint, and a row with a null bookId cannot be inserted. SITE is the only
        // column that accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER\" INTEGER NOT NULL ," + // 1: chapter
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 2: pagePos
                "\"SITE\" TEXT);"); // 3: site
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Clears bindings left from a previous entity, so a null site is written as NULL.
        stmt.clearBindings();
 
        // A null bookId leaves parameter 1 as NULL, which the NOT NULL key column rejects on
        // insert.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        // chapter and pagePos are primitive ints and are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(4, site);
        }
    }

    /**
     * Binds the same four parameters to the platform SQLiteStatement and must match the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(4, site);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is text, so it is read with getString, and a NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // bookId is read without an isNull check because the key column cannot hold NULL. site is
        // the only column that is null-checked.
        BookRecordBean entity = new BookRecordBean( //
            cursor.getString(offset + 0), // bookId
            cursor.getInt(offset + 1), // chapter
            cursor.getInt(offset + 2), // pagePos
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // site
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Refills an existing entity from the row at offset in the same column order as the
        // constructor path above.
        entity.setBookId(cursor.getString(offset + 0));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
        entity.setSite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // Ignores rowId, because SQLite's implicit rowid is not this table's key. The key remains
        // the entity's own bookId.
        return entity.getBookId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BookRecordBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BookRecordBean entity) {
        // Expects a non-null entity. Returns false while bookId is unset, in which case the entity
        // also cannot be inserted.
        return entity.getBookId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true, so stored records can be changed and written back by their bookId.
        return true;
    }
    
}
