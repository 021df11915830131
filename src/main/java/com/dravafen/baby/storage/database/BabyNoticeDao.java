/*
 * Converts BabyNotice objects to and from rows of the BABY_NOTICE table on behalf of greenDAO's
 * AbstractDao. Column order is fixed by the Properties ordinals and repeated in createTable, in
 * the bind indexes of bindValues (ordinal plus one) and in the cursor offsets of readEntity
 * (offset plus ordinal), so these four must change together. Strings are bound as TEXT and the
 * Integer and Long fields as INTEGER. Null fields stay NULL in the table and come back as null.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BABY_NOTICE.
 */
public class BabyNoticeDao extends AbstractDao<BabyNotice, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable repeat it as a literal.
     */
    public static final String TABLENAME = "BABY_NOTICE";

    /**
     * Properties of entity BabyNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(4, String.class, "subtitle", false, "SUBTITLE");
        /**
         * Is_sys and Createtime sit at ordinals 5 and 7, so their bind indexes are 6 and 8 and
         * their cursor offsets are offset+5 and offset+7.
         */
        public final static Property Is_sys = new Property(5, Integer.class, "is_sys", false, "IS_SYS");
        /**
         * Create_time is the text time and Createtime the Long time; the two property names differ
         * only by the underscore.
         */
        public final static Property Create_time = new Property(6, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Createtime = new Property(7, Long.class, "createtime", false, "CREATETIME");
    };

    public BabyNoticeDao(DaoConfig config) {
        super(config);
    }

    public BabyNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields "CREATE TABLE IF NOT EXISTS ...", which does nothing when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so inserting with a NULL id makes SQLite choose the row id.
        db.execSQL("CREATE TABLE " + constraint + "'BABY_NOTICE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT ," + // 1: uid
                "'TYPE' INTEGER ," + // 2: type
                "'TITLE' TEXT ," + // 3: title
                "'SUBTITLE' TEXT ," + // 4: subtitle
                "'IS_SYS' INTEGER ," + // 5: is_sys
                "'CREATE_TIME' TEXT ," + // 6: create_time
                "'CREATETIME' INTEGER);"); // 7: createtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BABY_NOTICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BabyNotice entity) {
        // Clearing first stops values from the previous entity bound to this statement from
        // leaking into this row; skipped parameters insert NULL.
        stmt.clearBindings();

        // With a null id, parameter 1 stays unbound and SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(5, subtitle);
        }

        Integer is_sys = entity.getIs_sys();
        if (is_sys != null) {
            stmt.bindLong(6, is_sys);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(7, create_time);
        }

        // createtime is a Long and is bound whole with bindLong; for example, 1500000000000 is
        // stored exactly as that integer.
        Long createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindLong(8, createtime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the row, and the key is read from there.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BabyNotice readEntity(Cursor cursor, int offset) {
        // Reads eight consecutive columns from offset into a new entity. Each isNull check keeps
        // SQL NULL as null rather than a number or string. createtime is read with getLong,
        // matching the bindLong used when it was written.
        BabyNotice entity = new BabyNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subtitle
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // is_sys
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // create_time
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // createtime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BabyNotice entity, int offset) {
        // Overwrites every field of an existing object from the row, including setting fields to
        // null where columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubtitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_sys(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreate_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BabyNotice entity, long rowId) {
        // After an insert, greenDAO passes in the row id, which equals _id here; writing it into
        // the entity links the object to its row for later updates.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BabyNotice entity) {
        // A null entity and an entity that was never inserted both give a null key.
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
