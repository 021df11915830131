/*
 * Maps WalkRun entities to rows of the WALK_RUN SQLite table for greenDAO's AbstractDao, following
 * the same design as UpstairsDao but with ten columns and without the floor, distance and altitude
 * fields. Column positions 0 to 9 are shared by Properties, createTable, bindValues (as 1 to 10)
 * and the readEntity cursor offsets, so they must stay aligned. Inserts bind the entity through
 * bindValues, the base class writes the returned row id back through updateKeyAfterInsert, and
 * loads build or refill entities through readEntity. The table has to be created with createTable
 * before use.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WALK_RUN".
*/
public class WalkRunDao extends AbstractDao<WalkRun, Long> {

    /**
     * Table name, repeated as a literal in the create and drop statements.
     */
    public static final String TABLENAME = "WALK_RUN";

    /**
     * Properties of entity WalkRun.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key mapped to _id, and each ordinal is that column's
         * zero-based position in the table and in a cursor row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Calorie = new Property(2, Float.class, "calorie", false, "CALORIE");
        public final static Property Duration = new Property(3, Float.class, "duration", false, "DURATION");
        public final static Property Sport_item_id = new Property(4, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(6, Long.class, "end_time", false, "END_TIME");
        public final static Property Steps = new Property(7, Integer.class, "steps", false, "STEPS");
        /**
         * Booleans are kept as INTEGER 0 or 1 and read back as true when nonzero.
         */
        public final static Property Upload_status = new Property(8, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property IsFromserver = new Property(9, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };


    public WalkRunDao(DaoConfig config) {
        super(config);
    }
    
    public WalkRunDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated setup calls do not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id declared as INTEGER PRIMARY KEY is SQLite's rowid, so leaving it NULL on insert
        // makes SQLite pick the id.
        db.execSQL("CREATE TABLE " + constraint + "'WALK_RUN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'CALORIE' REAL," + // 2: calorie
                "'DURATION' REAL," + // 3: duration
                "'SPORT_ITEM_ID' INTEGER," + // 4: sport_item_id
                "'START_TIME' INTEGER," + // 5: start_time
                "'END_TIME' INTEGER," + // 6: end_time
                "'STEPS' INTEGER," + // 7: steps
                "'UPLOAD_STATUS' INTEGER," + // 8: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 9: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WALK_RUN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WalkRun entity) {
        // Clearing first makes every unbound parameter NULL, so null fields are written as NULL
        // rather than as values left over from the previous row on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are the column ordinal plus one, so id goes to 1 and isFromserver
            // to 10.
            stmt.bindLong(1, id);
        }
        // No null check here; Android's bindString throws IllegalArgumentException for null,
        // matching UID being NOT NULL.
        stmt.bindString(2, entity.getUid());
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindDouble(3, calorie);
        }
 
        Float duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(4, duration);
        }
 
        Integer sport_item_id = entity.getSport_item_id();
        if (sport_item_id != null) {
            stmt.bindLong(5, sport_item_id);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(6, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(7, end_time);
        }
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(8, steps);
        }
 
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // Writes true as 1 and false as 0.
            stmt.bindLong(9, upload_status ? 1l: 0l);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(10, isFromserver ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WalkRun readEntity(Cursor cursor, int offset) {
        // Fields are read at offset plus ordinal, so with offset 0 steps comes from column 7 and
        // isFromserver from column 9.
        WalkRun entity = new WalkRun( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sport_item_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end_time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // steps
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // upload_status
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WalkRun entity, int offset) {
        // Refills an existing entity with the same column mapping, replacing every field,
        // including nulls for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setCalorie(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setSport_item_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSteps(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpload_status(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WalkRun entity, long rowId) {
        // The rowid SQLite assigned becomes the entity's id, so a later update or delete finds the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WalkRun entity) {
        // Null-safe: returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true, since every field has a setter for the in-place readEntity to use.
        return true;
    }
    
}
