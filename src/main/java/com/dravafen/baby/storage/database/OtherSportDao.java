/*
 * Maps OtherSport objects to rows of a ten-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. createTable and dropTable manage the schema, bindValues writes an entity
 * into a prepared insert or update statement, and readKey and both readEntity overloads turn
 * cursor columns back into values. Column order is shared by the CREATE TABLE statement, the
 * 1-based bind indexes, the 0-based cursor offsets and the Properties ordinals, so adding or
 * moving a column means changing all four together. After an insert, updateKeyAfterInsert copies
 * the row id SQLite assigned back into the entity.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table OTHER_SPORT.
 */
public class OtherSportDao extends AbstractDao<OtherSport, Long> {

    /**
     * Table name; must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "OTHER_SPORT";
    public OtherSportDao(DaoConfig config) {
        super(config);
    }
    
    public OtherSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a value when an
        // insert binds NULL; UID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "'OTHER_SPORT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT NOT NULL ," + // 1: uid
                "'CALORIE' REAL," + // 2: calorie
                "'DURATION' REAL," + // 3: duration
                "'SPORT_ITEM_ID' INTEGER," + // 4: sport_item_id
                "'START_TIME' INTEGER," + // 5: start_time
                "'END_TIME' INTEGER," + // 6: end_time
                "'GSON' TEXT," + // 7: gson
                "'UPLOAD_STATUS' INTEGER," + // 8: upload_status
                "'IS_FROMSERVER' INTEGER);"); // 9: isFromserver
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OTHER_SPORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OtherSport entity) {
        // The statement is reused, so earlier bindings are cleared first; any field skipped below
        // then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite picks the key; each bind index is one above
        // the column's Properties ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, so uid must be set before insert; Android's bindString
        // rejects null, and the column is NOT NULL.
        stmt.bindString(2, entity.getUid());
 
        Float calorie = entity.getCalorie();
        if (calorie != null) {
            // The Float is widened to double for the REAL column.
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
 
        String gson = entity.getGson();
        if (gson != null) {
            stmt.bindString(8, gson);
        }
 
        // Booleans are stored as INTEGER 1 or 0, and a null value stays NULL, so the column keeps
        // three states.
        Boolean upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindLong(9, upload_status ? 1L: 0L);
        }
 
        Boolean isFromserver = entity.getIsFromserver();
        if (isFromserver != null) {
            stmt.bindLong(10, isFromserver ? 1L: 0L);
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
    public OtherSport readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so fields are read from
        // offset+0 to offset+9; with offset 4, uid comes from column 5 and calorie from column 6.
        OtherSport entity = new OtherSport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // calorie
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sport_item_id
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start_time
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gson
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // upload_status
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isFromserver
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OtherSport entity, int offset) {
        // Fills an existing object in place from the same columns with the same null handling as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getString(offset + 1));
        entity.setCalorie(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setSport_item_id(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStart_time(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd_time(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setGson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads back as true, and NULL reads back as null.
        entity.setUpload_status(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsFromserver(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OtherSport entity, long rowId) {
        // Puts the SQLite row id on the entity so later updates and getKey see the generated key;
        // an insert with a null id that gets row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OtherSport entity) {
        // A null entity gives a null key instead of throwing.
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
        // the in-place readEntity depend on.
        return true;
    }
    
    /**
     * Properties of entity OtherSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position and must match createTable and the cursor
         * offsets; true marks the primary key, and the last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Calorie = new Property(2, Float.class, "calorie", false, "CALORIE");
        public final static Property Duration = new Property(3, Float.class, "duration", false, "DURATION");
        public final static Property Sport_item_id = new Property(4, Integer.class, "sport_item_id", false, "SPORT_ITEM_ID");
        public final static Property Start_time = new Property(5, Long.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(6, Long.class, "end_time", false, "END_TIME");
        public final static Property Gson = new Property(7, String.class, "gson", false, "GSON");
        public final static Property Upload_status = new Property(8, Boolean.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property IsFromserver = new Property(9, Boolean.class, "isFromserver", false, "IS_FROMSERVER");
    };

}
