/*
 * Maps PurifyAndReplace objects to rows of the PURIFY_AND_REPLACE SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id held in the _id column. The base class drives the flow:
 * createTable and dropTable set up the schema, bindValues fills insert and update statements from
 * an entity, readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert
 * copies the new row id into the entity. All of these share one column order, id at position 0
 * through endStr at position 8. The Properties ordinals, the CREATE TABLE column list, the bind
 * indices (position + 1) and the cursor offsets (offset + position) must therefore change
 * together.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.PurifyAndReplace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PURIFY_AND_REPLACE".
*/
public class PurifyAndReplaceDao extends AbstractDao<PurifyAndReplace, Long> {

    /**
     * Table name the SQL strings below also spell out literally, so a rename has to touch both.
     */
    public static final String TABLENAME = "PURIFY_AND_REPLACE";

    /**
     * Properties of entity PurifyAndReplace.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which is the value readEntity adds to the
         * cursor offset; bindValues binds the same column at position + 1 because SQLite statement
         * parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The three int flags map to INTEGER NOT NULL columns, so a row always holds a number for
         * them and reading them needs no null check.
         */
        public final static Property IsReplace = new Property(1, int.class, "isReplace", false, "IS_REPLACE");
        public final static Property IsAll = new Property(2, int.class, "isAll", false, "IS_ALL");
        public final static Property ContentStr = new Property(3, String.class, "contentStr", false, "CONTENT_STR");
        public final static Property NewContentStr = new Property(4, String.class, "newContentStr", false, "NEW_CONTENT_STR");
        public final static Property IsRegular = new Property(5, int.class, "isRegular", false, "IS_REGULAR");
        public final static Property BookId = new Property(6, String.class, "bookId", false, "BOOK_ID");
        public final static Property StarStr = new Property(7, String.class, "starStr", false, "STAR_STR");
        public final static Property EndStr = new Property(8, String.class, "endStr", false, "END_STR");
    }


    /**
     * Builds the DAO without a session, passing the column and statement setup in config straight
     * to AbstractDao.
     */
    public PurifyAndReplaceDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps for session-level features.
     */
    public PurifyAndReplaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite pick a new, never-reused id when
        // _id is bound as NULL; the string columns take NULL and the int columns refuse it.
        db.execSQL("CREATE TABLE " + constraint + "\"PURIFY_AND_REPLACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_REPLACE\" INTEGER NOT NULL ," + // 1: isReplace
                "\"IS_ALL\" INTEGER NOT NULL ," + // 2: isAll
                "\"CONTENT_STR\" TEXT," + // 3: contentStr
                "\"NEW_CONTENT_STR\" TEXT," + // 4: newContentStr
                "\"IS_REGULAR\" INTEGER NOT NULL ," + // 5: isRegular
                "\"BOOK_ID\" TEXT," + // 6: bookId
                "\"STAR_STR\" TEXT," + // 7: starStr
                "\"END_STR\" TEXT);"); // 8: endStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURIFY_AND_REPLACE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction; the overload
     * below does the same for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PurifyAndReplace entity) {
        // Statements are reused, so clearing first turns each unbound slot into NULL instead of
        // the value left by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert SQLite assigns the next id; for example
        // the first row of an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getIsReplace());
        stmt.bindLong(3, entity.getIsAll());
 
        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(4, contentStr);
        }
 
        String newContentStr = entity.getNewContentStr();
        if (newContentStr != null) {
            stmt.bindString(5, newContentStr);
        }
        stmt.bindLong(6, entity.getIsRegular());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
 
        String starStr = entity.getStarStr();
        if (starStr != null) {
            stmt.bindString(8, starStr);
        }
 
        String endStr = entity.getEndStr();
        if (endStr != null) {
            stmt.bindString(9, endStr);
        }
    }

    /**
     * Same bindings as the Database overload, slot for slot; both must stay in step with the
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PurifyAndReplace entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsReplace());
        stmt.bindLong(3, entity.getIsAll());
 
        String contentStr = entity.getContentStr();
        if (contentStr != null) {
            stmt.bindString(4, contentStr);
        }
 
        String newContentStr = entity.getNewContentStr();
        if (newContentStr != null) {
            stmt.bindString(5, newContentStr);
        }
        stmt.bindLong(6, entity.getIsRegular());
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(7, bookId);
        }
 
        String starStr = entity.getStarStr();
        if (starStr != null) {
            stmt.bindString(8, starStr);
        }
 
        String endStr = entity.getEndStr();
        if (endStr != null) {
            stmt.bindString(9, endStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, which lets a row that starts at a later column
        // inside a wider cursor still be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurifyAndReplace readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the nine columns in table order; with offset 3, for example,
        // the id comes from cursor column 3 and endStr from column 11.
        PurifyAndReplace entity = new PurifyAndReplace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // isReplace
            cursor.getInt(offset + 2), // isAll
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentStr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // newContentStr
            cursor.getInt(offset + 5), // isRegular
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // starStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // endStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurifyAndReplace entity, int offset) {
        // Overwrites every field of an existing entity from the row, so an object already held
        // elsewhere is refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsReplace(cursor.getInt(offset + 1));
        entity.setIsAll(cursor.getInt(offset + 2));
        entity.setContentStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNewContentStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsRegular(cursor.getInt(offset + 5));
        entity.setBookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStarStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEndStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PurifyAndReplace entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; for example, inserting an entity with
        // a null id into a table whose last id is 6 leaves it with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurifyAndReplace entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PurifyAndReplace entity) {
        // Needs a non-null entity; an entity not yet inserted, with a null id, reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing rows of this entity may be updated as well as inserted.
        return true;
    }
    
}
