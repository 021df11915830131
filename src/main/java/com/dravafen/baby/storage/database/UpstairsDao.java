/*
 * Maps Upstairs entities to rows of the UPSTAIRS SQLite table through greenDAO's AbstractDao,
 * which calls the overrides here when it inserts, loads or refreshes rows. Four places share one
 * column order: the Properties ordinals, the column order in createTable, the bind indexes in
 * bindValues and the cursor offsets in both readEntity methods. A column that is added or moved
 * must change in all four. Writes go from entity to statement in bindValues, reads go from cursor
 * to entity in readEntity, and after an insert updateKeyAfterInsert copies the generated row id
 * back into the entity. createTable must run before the DAO is used, and dropTable removes the
 * table together with its rows.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UPSTAIRS".
*/
public class UpstairsDao extends AbstractDao<Upstairs, Long> {

    /**
     * Same table name that the create and drop statements spell out literally, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "UPSTAIRS";

    /**
     * Properties of entity Upstairs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the zero-based column position that both readEntity methods add to
         * the cursor offset, and bindValues binds each field at that position plus one because
         * SQLite parameters start at 1, so Steps at 7 is bound at 8. Only Id is flagged as primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Calorie = new Property(2, Float.class, "calorie", false, "CALORIE");
        public final static Property Duration = new Property(3, Float.class, "duration", false, "DURATION");
        public final static Property Sport_item_id = new Property(4, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(6, Long.class, "end_time", false, "END_TIME");
        public final static Property Steps = new Property(7, Integer.class, "steps", false, "STEPS");
        public final static Property Up_floor = new Property(8, Integer.class, "up_floor", false, "UP_FLOOR");
        public final static Property Down_floor = new Property(9, Integer.class, "down_floor", false, "DOWN_FLOOR");
        public final static Property Up_distance = new Property(10, Float.class, "up_distance", false, "UP_DISTANCE");
        public final static Property Down_distance = new Property(11, Float.class, "down_distance", false, "DOWN_DISTANCE");
        public final static Property Altitude = new Property(12, Float.class, "altitude", false, "ALTITUDE");
        /**
         * Booleans have no SQLite type of their own, so this and IsFromserver are stored as
         * INTEGER 0 or 1 and read back as true when nonzero.
         */
        public final static Property Upload_status = new Property(13, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property IsFromserver = new Property(14, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };


    public UpstairsDao(DaoConfig config) {
        super(config);
    }
    
    public UpstairsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, _id declared as INTEGER PRIMARY KEY is the rowid itself, so an insert that
        // leaves it NULL gets a new id. UID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "'UPSTAIRS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'CALORIE' REAL," + // 2: calorie
                "'DURATION' REAL," + // 3: duration
                "'SPORT_ITEM_ID' INTEGER," + // 4: sport_item_id
                "'START_TIME' INTEGER," + // 5: start_time
                "'END_TIME' INTEGER," + // 6: end_time
                "'STEPS' INTEGER," + // 7: steps
                "'UP_FLOOR' INTEGER," + // 8: up_floor
                "'DOWN_FLOOR' INTEGER," + // 9: down_floor
                "'UP_DISTANCE' REAL," + // 10: up_distance
                "'DOWN_DISTANCE' REAL," + // 11: down_distance
                "'ALTITUDE' REAL," + // 12: altitude
                "'UPLOAD_STATUS' INTEGER," + // 13: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 14: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPSTAIRS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Upstairs entity) {
        // The statement is reused for every row, so clearing it first leaves each skipped
        // parameter NULL; without it a null field would keep the value bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, SQLite then assigns the next rowid, and
            // updateKeyAfterInsert stores it on the entity.
            stmt.bindLong(1, id);
        }
        // Bound without a null check; Android's bindString throws IllegalArgumentException for
        // null, so uid must be set before the entity is written.
        stmt.bindString(2, entity.getUid());
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            // The Float is widened to double for binding, matching the REAL column.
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
 
        Integer up_floor = entity.getUp_floor();
        if (up_floor != null) {
            stmt.bindLong(9, up_floor);
        }
 
        Integer down_floor = entity.getDown_floor();
        if (down_floor != null) {
            stmt.bindLong(10, down_floor);
        }
 
        Float up_distance = entity.getUp_distance();
        if (up_distance != null) {
            stmt.bindDouble(11, up_distance);
        }
 
        Float down_distance = entity.getDown_distance();
        if (down_distance != null) {
            stmt.bindDouble(12, down_distance);
        }
 
        Float altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(13, altitude);
        }
 
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // Encodes true as 1 and false as 0; both readEntity methods turn it back with getShort
            // != 0.
            stmt.bindLong(14, upload_status ? 1l: 0l);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(15, isFromserver ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and gives null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Upstairs readEntity(Cursor cursor, int offset) {
        // offset is the cursor column that holds _id, and each field comes from offset plus its
        // ordinal, so with offset 0 altitude is read from column 12 and upload_status from column
        // 13.
        Upstairs entity = new Upstairs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sport_item_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end_time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // steps
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // up_floor
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // down_floor
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // up_distance
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // down_distance
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // altitude
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // upload_status
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Upstairs entity, int offset) {
        // Same mapping as the constructor form, but it overwrites every field of an existing
        // entity, setting a field to null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setCalorie(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setSport_item_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSteps(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUp_floor(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDown_floor(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUp_distance(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setDown_distance(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setAltitude(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setUpload_status(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Upstairs entity, long rowId) {
        // Stores the rowid of the new row as the entity's id; because _id is the rowid, a row
        // inserted as rowid 42 gets id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Upstairs entity) {
        // A null entity yields null instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; every column has a setter, which the in-place readEntity relies on.
        return true;
    }
    
}
