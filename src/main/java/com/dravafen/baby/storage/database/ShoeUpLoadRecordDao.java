/*
 * Maps ShoeUpLoadRecord objects to rows of an SQLite table for the greenDAO AbstractDao base,
 * which runs the statements and cursors and calls the hooks here for each row. Column position is
 * the shared contract: the Properties ordinals, the CREATE TABLE column order, the bind indexes in
 * bindValues (ordinal plus one) and the cursor offsets in both readEntity methods must all agree.
 * When an entity with a null id is inserted, SQLite supplies the _id and updateKeyAfterInsert
 * copies it back. createTable must have run on the database before the base class issues any
 * query.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SHOE_UP_LOAD_RECORD.
 */
public class ShoeUpLoadRecordDao extends AbstractDao<ShoeUpLoadRecord, Long> {

    /**
     * The SQL in createTable and dropTable spells the name out instead of using this constant, so
     * a rename has to change all three places.
     */
    public static final String TABLENAME = "SHOE_UP_LOAD_RECORD";

    /**
     * Properties of entity ShoeUpLoadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Company = new Property(2, Integer.class, "company", false, "COMPANY");
        public final static Property Create_time = new Property(3, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Createtime = new Property(4, String.class, "createtime", false, "CREATETIME");
        public final static Property Jsonstr = new Property(5, String.class, "jsonstr", false, "JSONSTR");
        public final static Property Str = new Property(6, String.class, "str", false, "STR");
        public final static Property Tag = new Property(7, String.class, "tag", false, "TAG");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        /**
         * Boolean in Java but an INTEGER column holding 0 or 1; bindValues and readEntity do the
         * conversion.
         */
        public final static Property IsHistory = new Property(9, Boolean.class, "isHistory", false, "IS_HISTORY");
    };

    public ShoeUpLoadRecordDao(DaoConfig config) {
        super(config);
    }

    public ShoeUpLoadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so binding no id lets SQLite pick a new
        // one. The other columns carry no constraints and accept NULL or duplicates.
        db.execSQL("CREATE TABLE " + constraint + "'SHOE_UP_LOAD_RECORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT ," + // 1: uid
                "'COMPANY' INTEGER ," + // 2: company
                "'CREATE_TIME' INTEGER ," + // 3: create_time
                "'CREATETIME' TEXT ," + // 4: createtime
                "'JSONSTR' TEXT ," + // 5: jsonstr
                "'STR' TEXT ," + // 6: str
                "'TAG' TEXT ," + // 7: tag
                "'STATUS' INTEGER ," + // 8: status
                "'IS_HISTORY' INTEGER);"); // 9: isHistory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error; either way all stored
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOE_UP_LOAD_RECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ShoeUpLoadRecord entity) {
        // The statement is reused between entities, so clearing first is needed: a null field
        // below skips its bind and must leave NULL, not the previous entity's value.
        stmt.clearBindings();

        // A null id stays unbound, so the insert writes NULL to _id and SQLite assigns the rowid.
        // An id already in the table makes a plain insert fail on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        Integer company = entity.getCompany();
        if (company != null) {
            // The bind index is the Properties ordinal plus one; for example Company, ordinal 2,
            // binds at 3. The Integer widens to long, and status at 9 works the same way.
            stmt.bindLong(3, company);
        }

        Long create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindLong(4, create_time);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(5, createtime);
        }

        String jsonstr = entity.getJsonstr();
        if (jsonstr != null) {
            stmt.bindString(6, jsonstr);
        }

        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(7, str);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(8, tag);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Boolean isHistory = entity.getIsHistory();
        if (isHistory != null) {
            // True binds 1 and false binds 0; null skips the bind, so the column stays NULL.
            stmt.bindLong(10, isHistory ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the key is read from that
        // column alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ShoeUpLoadRecord readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before reading, because Cursor getters give an
        // implementation-defined result for NULL. An unset value must come back as null, not as 0.
        ShoeUpLoadRecord entity = new ShoeUpLoadRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // company
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // create_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createtime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jsonstr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // str
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tag
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isHistory
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShoeUpLoadRecord entity, int offset) {
        // Overwrites every field of an existing object, so a NULL column resets its field to null
        // rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCreate_time(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCreatetime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJsonstr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // Any nonzero stored value reads as true, so 2 loads as true; NULL loads as null, not
        // false.
        entity.setIsHistory(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ShoeUpLoadRecord entity, long rowId) {
        // Receives the rowid of the row just inserted; storing it in the entity ties the object to
        // that row for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ShoeUpLoadRecord entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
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
