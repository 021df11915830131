/*
 * Maps AlarmItem objects to rows of the ALARM_ITEM SQLite table for greenDAO's AbstractDao, which
 * calls these methods from its own insert, load and update code. Four places describe the same
 * eight columns in the same order: the Properties ordinals, the CREATE TABLE statement, the bind
 * indexes in bindValues and the cursor offsets in readEntity. Adding or moving a column therefore
 * means changing all four together. A null field is stored as SQL NULL and read back as null, and
 * the boolean field travels as 1 or 0.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table ALARM_ITEM.
 */
public class AlarmItemDao extends AbstractDao<AlarmItem, Long> {

    /**
     * Table name. It must match the quoted name written literally in createTable and dropTable,
     * which do not use this constant.
     */
    public static final String TABLENAME = "ALARM_ITEM";

    /**
     * Properties of entity AlarmItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, flagged true and mapped to "_id". Each ordinal equals the column's
         * cursor offset in readEntity and is one less than its bind index. For example, Activate
         * has ordinal 7, cursor offset +7 and bind index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Tag = new Property(2, Integer.class, "tag", false, "TAG");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Hour = new Property(4, Integer.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(5, Integer.class, "minute", false, "MINUTE");
        public final static Property Repeat = new Property(6, Integer.class, "repeat", false, "REPEAT");
        public final static Property Activate = new Property(7, Boolean.class, "activate", false, "ACTIVATE");
    };

    public AlarmItemDao(DaoConfig config) {
        super(config);
    }

    public AlarmItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS 'ALARM_ITEM'", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite chooses a new row id when the bound id is
        // NULL. ACTIVATE is a plain INTEGER that holds the 0 or 1 written by bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'ALARM_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' TEXT ," + // 1: uid
                "'TAG' INTEGER ," + // 2: tag
                "'NAME' TEXT ," + // 3: name
                "'HOUR' INTEGER ," + // 4: hour
                "'MINUTE' INTEGER ," + // 5: minute
                "'REPEAT' INTEGER ," + // 6: repeat
                "'ACTIVATE' INTEGER);"); // 7: activate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALARM_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmItem entity) {
        // The statement may be reused for several entities, so earlier values are cleared first.
        // Any parameter then left unbound below is inserted as NULL, not as the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so SQLite assigns the key and updateKeyAfterInsert
        // copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        Integer tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(3, tag);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Integer hour = entity.getHour();
        if (hour != null) {
            stmt.bindLong(5, hour);
        }

        Integer minute = entity.getMinute();
        if (minute != null) {
            stmt.bindLong(6, minute);
        }

        Integer repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindLong(7, repeat);
        }

        // true binds 1 and false binds 0; null leaves ACTIVATE as NULL.
        Boolean activate = entity.getActivate();
        if (activate != null) {
            stmt.bindLong(8, activate ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which lets the same code
        // read a row that has other columns ahead of these; the key is the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AlarmItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight consecutive columns starting at offset, checking each one
        // with isNull so that SQL NULL becomes null in the boxed field. ACTIVATE reads as true for
        // any nonzero value: 1 gives true, 0 gives false, NULL gives null.
        AlarmItem entity = new AlarmItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // tag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // hour
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // minute
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // repeat
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // activate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AlarmItem entity, int offset) {
        // Same mapping as the constructor form, but it overwrites every field of an existing
        // object. A field whose column is NULL is reset to null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMinute(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRepeat(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setActivate(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AlarmItem entity, long rowId) {
        // Receives SQLite's row id after an insert, which for an INTEGER PRIMARY KEY table is the
        // _id value itself. Storing it lets later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AlarmItem entity) {
        // Gives null both for a null entity and for one never inserted, whose id is still unset.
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
