/*
 * Maps Sport objects to rows of the SPORT SQLite table for greenDAO's AbstractDao, using nine
 * columns. The Properties ordinals, createTable's column order, bindValues' parameter indexes and
 * the readEntity offsets all follow one layout: column n is read at offset + n and bound at n + 1.
 * After an insert, updateKeyAfterInsert copies the assigned rowid into the entity's id. Null
 * fields become SQL NULL, and booleans are stored as 1 or 0.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SPORT".
*/
public class SportDao extends AbstractDao<Sport, Long> {

    /**
     * Must match the literal table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORT";

    /**
     * Properties of entity Sport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals here differ from SHOE_WALK_RUN's because SPORT has no COMPANY column:
         * calorie is ordinal 2, so it is read at offset + 2 and bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Calorie = new Property(2, Float.class, "calorie", false, "CALORIE");
        public final static Property Duration = new Property(3, Float.class, "duration", false, "DURATION");
        public final static Property Sport_item_id = new Property(4, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property Steps = new Property(6, Integer.class, "steps", false, "STEPS");
        public final static Property Upload_status = new Property(7, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property IsFromserver = new Property(8, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };


    public SportDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao; this class keeps no state of its own.
     */
    public SportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run against an existing schema without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, and UID is the only NOT NULL column.
        // Adding a column here also requires a new Property, a new bind and new reads at the next
        // offset.
        db.execSQL("CREATE TABLE " + constraint + "'SPORT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'CALORIE' REAL," + // 2: calorie
                "'DURATION' REAL," + // 3: duration
                "'SPORT_ITEM_ID' INTEGER," + // 4: sport_item_id
                "'START_TIME' INTEGER," + // 5: start_time
                "'STEPS' INTEGER," + // 6: steps
                "'UPLOAD_STATUS' INTEGER," + // 7: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 8: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Sport entity) {
        // Resets every parameter to NULL so a reused statement carries no value over from the
        // previous Sport.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Requires a non-null uid; Android's bindString throws IllegalArgumentException on null,
        // and the column is NOT NULL.
        stmt.bindString(2, entity.getUid());
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            // Widened to double for REAL storage and narrowed back with getFloat on read.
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
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(7, steps);
        }
 
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // Writes 1 for true and 0 for false; null leaves NULL.
            stmt.bindLong(8, upload_status ? 1L: 0L);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(9, isFromserver ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id returns a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Sport readEntity(Cursor cursor, int offset) {
        // The isNull guards keep absent values null, because getInt and getFloat cannot return
        // null. Booleans treat any nonzero stored value as true.
        Sport entity = new Sport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sport_item_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // steps
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // upload_status
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sport entity, int offset) {
        // Uses the same offsets as the constructing readEntity and must change with it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setCalorie(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setSport_item_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSteps(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUpload_status(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Sport entity, long rowId) {
        // Because _id aliases rowid, the rowid SQLite returns becomes the entity's id; for
        // example, rowid 7 gives getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Sport entity) {
        // Returns null for a null entity rather than dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because Sport exposes a setter for every column, as the in-place readEntity
        // needs.
        return true;
    }
    
}
