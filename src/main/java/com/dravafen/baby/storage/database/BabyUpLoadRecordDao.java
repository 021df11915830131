/*
 * Maps BabyUpLoadRecord objects to the nine columns of BABY_UP_LOAD_RECORD for greenDAO's
 * AbstractDao. The Properties ordinals fix column order, and createTable, bindValues (bind index =
 * ordinal + 1) and readEntity (cursor index = offset + ordinal) repeat that order, so the four are
 * edited together. Null values are written as NULL and read back as null. The one boolean column,
 * IS_HISTORY, is stored as 1 or 0.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BABY_UP_LOAD_RECORD.
 */
public class BabyUpLoadRecordDao extends AbstractDao<BabyUpLoadRecord, Long> {

    /**
     * Table name; the SQL in createTable and dropTable spells it out again.
     */
    public static final String TABLENAME = "BABY_UP_LOAD_RECORD";

    /**
     * Properties of entity BabyUpLoadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        /**
         * Create_time here is a Long INTEGER column and Createtime a TEXT column, the reverse of
         * the same-named properties in BabyNoticeDao and NoticeDao.
         */
        public final static Property Create_time = new Property(2, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Createtime = new Property(3, String.class, "createtime", false, "CREATETIME");
        public final static Property Jsonstr = new Property(4, String.class, "jsonstr", false, "JSONSTR");
        public final static Property Str = new Property(5, String.class, "str", false, "STR");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        /**
         * IsHistory has ordinal 8, so its bind index is 9, its cursor index is offset+8 and its
         * column name is IS_HISTORY.
         */
        public final static Property IsHistory = new Property(8, Boolean.class, "isHistory", false, "IS_HISTORY");
    };

    public BabyUpLoadRecordDao(DaoConfig config) {
        super(config);
    }

    public BabyUpLoadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds "IF NOT EXISTS ", so the call can run against an existing database
        // without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY on _id makes SQLite assign a row id whenever the id is inserted as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'BABY_UP_LOAD_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT ," + // 1: uid
                "'CREATE_TIME' INTEGER ," + // 2: create_time
                "'CREATETIME' TEXT ," + // 3: createtime
                "'JSONSTR' TEXT ," + // 4: jsonstr
                "'STR' TEXT ," + // 5: str
                "'TAG' TEXT ," + // 6: tag
                "'STATUS' INTEGER ," + // 7: status
                "'IS_HISTORY' INTEGER);"); // 8: isHistory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes execSQL throw when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BABY_UP_LOAD_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BabyUpLoadRecord entity) {
        // Bindings from the previous use of this statement are cleared, so each unbound parameter
        // below inserts NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the key comes from SQLite and is copied back in
        // updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        // create_time is the Long column, bound at index 3 with bindLong; createtime below is the
        // text column at index 4.
        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(3, create_time);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(4, createtime);
        }

        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(5, jsonstr);
        }

        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(6, str);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(7, tag);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }

        // true becomes 1 and false becomes 0 at index 9; null leaves IS_HISTORY NULL.
        Boolean isHistory = entity.getIsHistory();
        if (isHistory != null) {
            stmt.bindLong(9, isHistory ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which begin at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BabyUpLoadRecord readEntity(Cursor cursor, int offset) {
        // Reads nine columns starting at offset into a new entity, keeping NULL as null in each
        // field. IS_HISTORY reads true for any nonzero value: 1 gives true, 0 gives false, NULL
        // gives null.
        BabyUpLoadRecord entity = new BabyUpLoadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // create_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createtime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jsonstr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // str
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tag
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isHistory
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BabyUpLoadRecord entity, int offset) {
        // Refills an existing object from the row; fields whose column is NULL become null instead
        // of keeping their old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreate_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreatetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJsonstr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsHistory(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BabyUpLoadRecord entity, long rowId) {
        // The row id returned by the insert is the _id, since _id is INTEGER PRIMARY KEY. Setting
        // it on the entity lets later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BabyUpLoadRecord entity) {
        // Null for a null entity and for an entity whose id has not been set by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
