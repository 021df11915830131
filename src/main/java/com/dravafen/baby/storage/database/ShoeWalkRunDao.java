/*
 * Maps ShoeWalkRun objects to rows of the SHOE_WALK_RUN SQLite table for greenDAO's AbstractDao.
 * The Properties ordinals, the column order in createTable, the bind indexes in bindValues and the
 * cursor offsets in both readEntity methods all describe one layout. Column n is read at offset +
 * n and bound at parameter n + 1. On insert, AbstractDao binds through bindValues and then hands
 * the new rowid to updateKeyAfterInsert, which stores it as the entity's id. Nullable wrapper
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
 * DAO for table "SHOE_WALK_RUN".
*/
public class ShoeWalkRunDao extends AbstractDao<ShoeWalkRun, Long> {

    /**
     * Keep this equal to the name in createTable and dropTable, which repeat it as literal text
     * instead of using this constant.
     */
    public static final String TABLENAME = "SHOE_WALK_RUN";

    /**
     * Properties of entity ShoeWalkRun.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal and equals its cursor offset in readEntity;
         * the bind index is one higher. Id is the only property flagged as primary key, and it
         * maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Company = new Property(2, Integer.class, "company", false, "COMPANY");
        public final static Property Calorie = new Property(3, Float.class, "calorie", false, "CALORIE");
        public final static Property Duration = new Property(4, Float.class, "duration", false, "DURATION");
        public final static Property Sport_item_id = new Property(5, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(6, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(7, Long.class, "end_time", false, "END_TIME");
        public final static Property Steps = new Property(8, Integer.class, "steps", false, "STEPS");
        public final static Property Front_step = new Property(9, Integer.class, "front_step", false, "FRONT_STEP");
        public final static Property Back_step = new Property(10, Integer.class, "back_step", false, "BACK_STEP");
        /**
         * The two Boolean properties sit in INTEGER columns, written as 1 or 0 and read back as
         * nonzero-means-true.
         */
        public final static Property Upload_status = new Property(11, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property IsFromserver = new Property(12, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };


    public ShoeWalkRunDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor hands the DaoSession to AbstractDao; neither constructor adds
     * state of its own.
     */
    public ShoeWalkRunDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, which is why
        // updateKeyAfterInsert can store the returned rowId as the id. UID is the only NOT NULL
        // column, and the column order must stay in step with the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'SHOE_WALK_RUN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'COMPANY' INTEGER," + // 2: company
                "'CALORIE' REAL," + // 3: calorie
                "'DURATION' REAL," + // 4: duration
                "'SPORT_ITEM_ID' INTEGER," + // 5: sport_item_id
                "'START_TIME' INTEGER," + // 6: start_time
                "'END_TIME' INTEGER," + // 7: end_time
                "'STEPS' INTEGER," + // 8: steps
                "'FRONT_STEP' INTEGER," + // 9: front_step
                "'BACK_STEP' INTEGER," + // 10: back_step
                "'UPLOAD_STATUS' INTEGER," + // 11: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 12: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOE_WALK_RUN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShoeWalkRun entity) {
        // A compiled statement may be reused for many entities. Clearing it first resets every
        // parameter to NULL, so a null field writes NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based: id has ordinal 0 and binds at 1. Leaving id unbound on insert
        // lets SQLite pick a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid has no null check and must be non-null, matching the NOT NULL column; Android's
        // bindString rejects a null argument with IllegalArgumentException.
        stmt.bindString(2, entity.getUid());
 
        Integer company = entity.getCompany();
        if (company != null) {
            stmt.bindLong(3, company);
        }
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            // The float widens to double for the REAL column, and readEntity narrows it back with
            // getFloat. For example, 0.1f is stored as 0.10000000149011612 and reads back as 0.1f.
            stmt.bindDouble(4, calorie);
        }
 
        Float duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(5, duration);
        }
 
        Integer sport_item_id = entity.getSport_item_id();
        if (sport_item_id != null) {
            stmt.bindLong(6, sport_item_id);
        }
 
        Long start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindLong(7, start_time);
        }
 
        Long end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindLong(8, end_time);
        }
 
        Integer steps = entity.getSteps();
        if (steps != null) {
            stmt.bindLong(9, steps);
        }
 
        Integer front_step = entity.getFront_step();
        if (front_step != null) {
            stmt.bindLong(10, front_step);
        }
 
        Integer back_step = entity.getBack_step();
        if (back_step != null) {
            stmt.bindLong(11, back_step);
        }
 
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the column NULL.
            stmt.bindLong(12, upload_status ? 1L: 0L);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(13, isFromserver ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read, so a NULL id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShoeWalkRun readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so a query can place them after
        // other columns. Each nullable column is checked with isNull first because the primitive
        // getters cannot return null. Booleans use getShort != 0, so a stored 2 reads as true and
        // only 0 reads as false.
        ShoeWalkRun entity = new ShoeWalkRun( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // calorie
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sport_item_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // start_time
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // end_time
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // steps
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // front_step
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // back_step
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // upload_status
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoeWalkRun entity, int offset) {
        // Refreshes an existing instance with the same layout as the constructing readEntity; both
        // methods must change together when a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // uid has no isNull guard, relying on the column being NOT NULL.
        entity.setUid(cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCalorie(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setSport_item_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStart_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSteps(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFront_step(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBack_step(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUpload_status(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoeWalkRun entity, long rowId) {
        // Receives the rowid SQLite assigned on insert. Because _id aliases rowid, a new row with
        // rowid 42 leaves getId() equal to 42, and that same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShoeWalkRun entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true because ShoeWalkRun has a setter for every column, which the in-place
        // readEntity depends on.
        return true;
    }
    
}
