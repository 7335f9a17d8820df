/*
 * Maps Rule objects to rows of the RULE SQLite table through greenDAO's AbstractDao. The table has
 * no primary-key column, so the key type is Void: readKey, getKey and updateKeyAfterInsert return
 * null, and hasKey is false for every entity. Columns VERSION, TIME, RECOMMENDDOMAIN and BANDOMAIN
 * sit at positions 0 to 3. The Properties ordinals, the CREATE TABLE order, the bind indices
 * (position + 1) and the cursor offsets all follow that order.
 */
package com.drateza.booksecher.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drateza.booksecher.bean.page.Rule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RULE".
*/
public class RuleDao extends AbstractDao<Rule, Void> {

    public static final String TABLENAME = "RULE";

    /**
     * Properties of entity Rule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * None of the four properties is flagged as the primary key, which is why the DAO's key
         * type is Void.
         */
        public final static Property Version = new Property(0, int.class, "version", false, "VERSION");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Recommenddomain = new Property(2, String.class, "recommenddomain", false, "RECOMMENDDOMAIN");
        public final static Property Bandomain = new Property(3, String.class, "bandomain", false, "BANDOMAIN");
    }


    public RuleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession, which AbstractDao keeps for session-level features.
     */
    public RuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared as the key; SQLite still keeps its hidden rowid, but nothing in
        // this DAO reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"RULE\" (" +
                "\"VERSION\" INTEGER NOT NULL ," + // 0: version
                "\"TIME\" TEXT," + // 1: time
                "\"RECOMMENDDOMAIN\" TEXT," + // 2: recommenddomain
                "\"BANDOMAIN\" TEXT);"); // 3: bandomain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Rule entity) {
        // Clears the previous bindings so that a null string below is written as NULL rather than
        // an earlier entity's value.
        stmt.clearBindings();
        // version is a primitive int in a NOT NULL column, so it is always bound.
        stmt.bindLong(1, entity.getVersion());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String recommenddomain = entity.getRecommenddomain();
        if (recommenddomain != null) {
            stmt.bindString(3, recommenddomain);
        }
 
        String bandomain = entity.getBandomain();
        if (bandomain != null) {
            stmt.bindString(4, bandomain);
        }
    }

    /**
     * Binds the same four slots as the Database overload for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Rule entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVersion());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        String recommenddomain = entity.getRecommenddomain();
        if (recommenddomain != null) {
            stmt.bindString(3, recommenddomain);
        }
 
        String bandomain = entity.getBandomain();
        if (bandomain != null) {
            stmt.bindString(4, bandomain);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is null whatever the row holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Rule readEntity(Cursor cursor, int offset) {
        // version is read with getInt without a null check because its column is NOT NULL; the
        // strings become null when their column is NULL.
        Rule entity = new Rule( //
            cursor.getInt(offset + 0), // version
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // recommenddomain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // bandomain
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Rule entity, int offset) {
        // Refreshes an existing entity in place from the row, using the same column order.
        entity.setVersion(cursor.getInt(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecommenddomain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBandomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Rule entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Rule entity) {
        // With no key field on Rule, there is nothing to return.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Rule entity) {
        // Always false, so greenDAO never treats a Rule as carrying a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity takes part in updates as well as inserts.
        return true;
    }
    
}
