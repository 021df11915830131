/*
 * Maps ShoeOtherSport objects to an eleven-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The layout adds a COMPANY column at position 2, which moves every later
 * column one place further than in a table without it. Properties ordinals, the CREATE TABLE
 * order, the 0-based cursor offsets and the 1-based bind indexes all follow that one order, so a
 * change to any of them must be made in all four. Writes go through bindValues, reads through
 * readKey and the two readEntity overloads, and updateKeyAfterInsert copies the generated row id
 * back onto the entity.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SHOE_OTHER_SPORT.
 */
public class ShoeOtherSportDao extends AbstractDao<ShoeOtherSport, Long> {

    /**
     * Table name; must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SHOE_OTHER_SPORT";

    /**
     * Properties of entity ShoeOtherSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset; true marks
         * the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");;
        /**
         * COMPANY takes ordinal 2, so calorie is ordinal 3, cursor offset+3 and bind index 4.
         */
        public final static Property Company = new Property(2, Integer.class, "company", false, "COMPANY");
        public final static Property Calorie = new Property(3, Float.class, "calorie", false, "CALORIE");;
        public final static Property Duration = new Property(4, Float.class, "duration", false, "DURATION");;
        public final static Property Sport_item_id = new Property(5, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(6, Long.class, "start_time", false, "START_TIME");;
        public final static Property End_time = new Property(7, Long.class, "end_time", false, "END_TIME");;
        public final static Property Gson = new Property(8, String.class, "gson", false, "GSON");
        public final static Property Upload_status = new Property(9, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        /**
         * The highest ordinal, 10, matches the eleventh and last column in createTable.
         */
        public final static Property IsFromserver = new Property(10, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };


    public ShoeOtherSportDao(DaoConfig config) {
        super(config);
    }
    
    public ShoeOtherSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this again on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is the rowid and SQLite fills it when an insert binds
        // NULL; UID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "'SHOE_OTHER_SPORT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'COMPANY' INTEGER," + // 2: company
                "'CALORIE' REAL," + // 3: calorie
                "'DURATION' REAL," + // 4: duration
                "'SPORT_ITEM_ID' INTEGER," + // 5: sport_item_id
                "'START_TIME' INTEGER," + // 6: start_time
                "'END_TIME' INTEGER," + // 7: end_time
                "'GSON' TEXT," + // 8: gson
                "'UPLOAD_STATUS' INTEGER," + // 9: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 10: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOE_OTHER_SPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShoeOtherSport entity) {
        // The statement is reused between entities, so bindings are cleared first; every field
        // skipped below then binds as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the key; bind indexes run from 1 to
        // 11, one above each ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check here, so uid must be set before writing; Android's bindString rejects
        // null, and the column is NOT NULL.
        stmt.bindString(2, entity.getUid());
 
        // company is an Integer, widened to long for the INTEGER column.
        Integer company = entity.getCompany();
        if (company != null) {
            stmt.bindLong(3, company);
        }
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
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
 
        String gson = entity.getGson();
        if (gson != null) {
            stmt.bindString(9, gson);
        }
 
        // Booleans become 1 or 0, and null leaves the column NULL, so true, false and unknown stay
        // distinct.
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindLong(10, upload_status ? 1L: 0L);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(11, isFromserver ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShoeOtherSport readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so fields come from offset+0
        // to offset+10; with offset 2, company is read from column 4 and isFromserver from column
        // 12.
        ShoeOtherSport entity = new ShoeOtherSport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // calorie
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sport_item_id
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // start_time
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // end_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gson
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // upload_status
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoeOtherSport entity, int offset) {
        // Overwrites every field of an existing object from the same columns, using the same null
        // handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCalorie(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setSport_item_id(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStart_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setGson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored value other than 0 reads as true, and NULL reads as null.
        entity.setUpload_status(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoeOtherSport entity, long rowId) {
        // Writes the SQLite row id into the entity so getKey and later updates use it; an insert
        // with a null id that lands in row 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShoeOtherSport entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports the entity as updateable, in line with the setters that updateKeyAfterInsert and
        // the in-place readEntity use.
        return true;
    }
    
}
