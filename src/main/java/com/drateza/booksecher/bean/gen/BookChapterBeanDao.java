/*
 * Maps BookChapterBean objects to rows of the BOOK_CHAPTER_BEAN table through the hooks of
 * greenDAO's AbstractDao, which drives inserts, loads and updates. Each column's place is fixed by
 * its Property ordinal: createTable lists the columns in that order, both bindValues overloads
 * write ordinal n to statement parameter n+1, and both readers take ordinal n from cursor column
 * offset+n. Rows are keyed by an auto-assigned _id, which is copied back into the entity after
 * insert. The table also keeps at most one row for each combination of book name, author, site id
 * and URL.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    /**
     * The same table name is spelled out again inside createTable and dropTable, so all three must
     * change together.
     */
    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the column order in createTable and the indices used by
         * bindValues and readEntity. Id is the only property flagged as the primary key, and it
         * maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookAuthor = new Property(5, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        public final static Property Siteid = new Property(6, String.class, "siteid", false, "SITEID");
        public final static Property Cid = new Property(7, String.class, "cid", false, "CID");
        /**
         * This is a primitive boolean, so it is never null; it is stored as 1 or 0 in a NOT NULL
         * integer column.
         */
        public final static Property IsVip = new Property(8, boolean.class, "isVip", false, "IS_VIP");
    }


    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists. With
        // false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ON CONFLICT REPLACE on the UNIQUE clause means that inserting a row whose BOOK_NAME,
        // BOOK_AUTHOR, SITEID and URL all equal an existing row's deletes the older row and keeps
        // the new one. In SQLite a NULL in any of the four columns never counts as equal, so such
        // rows are never replaced this way.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" TEXT ," + // 1: bookId
                "\"NAME\" TEXT ," + // 2: name
                "\"URL\" TEXT ," + // 3: url
                "\"BOOK_NAME\" TEXT ," + // 4: bookName
                "\"BOOK_AUTHOR\" TEXT ," + // 5: bookAuthor
                "\"SITEID\" TEXT ," + // 6: siteid
                "\"CID\" TEXT ," + // 7: cid
                "\"IS_VIP\" INTEGER NOT NULL ," + // 8: isVip
                "UNIQUE (\"BOOK_NAME\",\"BOOK_AUTHOR\",\"SITEID\",\"URL\") ON CONFLICT REPLACE);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement for insert or update, writing property ordinal n to parameter
     * n+1. For example, cid (ordinal 7) goes to parameter 8 and isVip (ordinal 8) to parameter 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // The same statement may be reused for many entities, so the previous bindings are cleared
        // first. Any field skipped below because it is null is then written as SQL NULL, not as
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the next AUTOINCREMENT value. An
        // id that is already set is written as the row key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(6, bookAuthor);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(7, siteid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
        // Written as 1 or 0 with no null check, which satisfies the INTEGER NOT NULL column.
        stmt.bindLong(9, entity.getIsVip() ? 1L: 0L);
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but to the platform
     * SQLiteStatement. The two overloads must be kept in step whenever a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(6, bookAuthor);
        }
 
        String siteid = entity.getSiteid();
        if (siteid != null) {
            stmt.bindString(7, siteid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
        stmt.bindLong(9, entity.getIsVip() ? 1L: 0L);
    }

    /**
     * Reads only the _id column at this row's offset and returns null when it is SQL NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from consecutive columns starting at offset. Each nullable column
        // goes through isNull, so SQL NULL becomes Java null. isVip is read as a short, and any
        // nonzero value counts as true.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookAuthor
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // siteid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cid
            cursor.getShort(offset + 8) != 0 // isVip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Overwrites an existing entity in place, using the same column layout as the
        // constructor-based readEntity above; the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSiteid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads back as true.
        entity.setIsVip(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // Copies the rowid returned by the insert into the entity. Because _id is INTEGER PRIMARY
        // KEY, the rowid is the stored key itself; for example, the first insert into an empty
        // table yields id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookChapterBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BookChapterBean entity) {
        // Expects a non-null entity. Returns true once an id is present, whether the caller set it
        // or an insert copied it in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Constant true. It tells the base class that entities of this type may be modified and
        // written back with update.
        return true;
    }
    
}
