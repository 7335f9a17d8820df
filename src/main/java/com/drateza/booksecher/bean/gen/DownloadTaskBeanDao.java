/*
 * Maps download task entities to and from a seven-column table keyed by an auto-incremented long.
 * Writes go through bindValues, which fills a prepared statement's parameters in createTable's
 * column order, and reads go through readEntity, which takes the same columns from a cursor
 * starting at a given offset. After an insert the database's row id is copied back into the
 * entity, and the static Properties describe each column for building queries.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.download.DownloadTaskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWNLOAD_TASK_BEAN".
*/
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its 0-based column position, matching offset + n
         * in the readers and n + 1 in bindValues; Id is the only primary key and is stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property StartChapter = new Property(3, int.class, "startChapter", false, "START_CHAPTER");
        public final static Property EndChapter = new Property(4, int.class, "endChapter", false, "END_CHAPTER");
        public final static Property CurrentChapter = new Property(5, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The chapter and status columns are NOT NULL because their fields are primitive ints that
        // always carry a value; only id and the two name columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT ," + // 1: taskName
                "\"BOOK_NAME\" TEXT ," + // 2: bookName
                "\"START_CHAPTER\" INTEGER NOT NULL ," + // 3: startChapter
                "\"END_CHAPTER\" INTEGER NOT NULL ," + // 4: endChapter
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 5: currentChapter
                "\"STATUS\" INTEGER NOT NULL);"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // Clearing first matters because null fields are skipped below: a reused statement would
        // otherwise keep the previous entity's value at that index, while a cleared one leaves it
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        // Parameter indexes are 1-based, one above the Property position: startChapter is property
        // 3 and is bound at 4.
        stmt.bindLong(4, entity.getStartChapter());
        stmt.bindLong(5, entity.getEndChapter());
        stmt.bindLong(6, entity.getCurrentChapter());
        stmt.bindLong(7, entity.getStatus());
    }

    /**
     * Same binding as the overload above, for a platform SQLiteStatement; both must keep the
     * indexes that createTable's column order defines.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        stmt.bindLong(4, entity.getStartChapter());
        stmt.bindLong(5, entity.getEndChapter());
        stmt.bindLong(6, entity.getCurrentChapter());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; the int columns are read directly
        // because the schema forbids NULL there.
        DownloadTaskBean entity = new DownloadTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.getInt(offset + 3), // startChapter
            cursor.getInt(offset + 4), // endChapter
            cursor.getInt(offset + 5), // currentChapter
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        // Fills an existing entity from the row, column for column as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartChapter(cursor.getInt(offset + 3));
        entity.setEndChapter(cursor.getInt(offset + 4));
        entity.setCurrentChapter(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        // Copies the row id from the insert into the entity, so a saved task carries its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadTaskBean entity) {
        // Returns null for a null entity, while hasKey below calls getId directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadTaskBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
