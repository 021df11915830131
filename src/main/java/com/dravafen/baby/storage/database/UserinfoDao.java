/*
 * Maps Userinfo objects to rows of an SQLite table for greenDAO's AbstractDao, which runs queries
 * and statements and calls these hooks per row. Ten columns are matched purely by position:
 * Properties ordinal n, CREATE TABLE column n, bind index n + 1 and cursor index offset + n must
 * all refer to the same field. No column needs a type conversion, so each value maps directly to
 * INTEGER or TEXT. A null id on insert lets SQLite choose _id, which updateKeyAfterInsert stores
 * back in the entity.
 */
package com.dravafen.baby.storage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USERINFO.
 */
public class UserinfoDao extends AbstractDao<Userinfo, Long> {

    /**
     * createTable and dropTable write the table name literally instead of using this constant, so
     * both must change with it.
     */
    public static final String TABLENAME = "USERINFO";

    /**
     * Properties of entity Userinfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its ordinal 0 is why readKey reads offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Profile = new Property(3, String.class, "profile", false, "PROFILE");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Target = new Property(5, String.class, "target", false, "TARGET");
        public final static Property Lasttime = new Property(6, Long.class, "lasttime", false, "LASTTIME");
        public final static Property Battery = new Property(7, Integer.class, "battery", false, "BATTERY");
        public final static Property Currenttag = new Property(8, String.class, "currenttag", false, "CURRENTTAG");
        public final static Property Currenttagstr = new Property(9, String.class, "currenttagstr", false, "CURRENTTAGSTR");
    };

    public UserinfoDao(DaoConfig config) {
        super(config);
    }

    public UserinfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained. Nothing stops two rows with the same IDENTIFIER and TYPE, so a
        // query by identifier can return several rows.
        db.execSQL("CREATE TABLE " + constraint + "'USERINFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT ," + // 1: identifier
                "'TYPE' INTEGER ," + // 2: type
                "'PROFILE' TEXT ," + // 3: profile
                "'ADDRESS' TEXT ," + // 4: address
                "'TARGET' TEXT ," + // 5: target
                "'LASTTIME' INTEGER ," + // 6: lasttime
                "'BATTERY' INTEGER ," + // 7: battery
                "'CURRENTTAG' TEXT ," + // 8: currenttag
                "'CURRENTTAGSTR' TEXT);"); // 9: currenttagstr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an error; when the drop succeeds,
        // every account row is gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USERINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Userinfo entity) {
        // Clears values left from the previous entity on this reused statement; otherwise a null
        // field, which skips its bind, would keep the old value.
        stmt.clearBindings();

        // An unbound id inserts as NULL, which SQLite replaces with a new rowid. Binding an
        // existing id makes a plain insert fail on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Type, ordinal 2, binds at index 3; Integer values are widened to long, as for
            // battery at index 8.
            stmt.bindLong(3, type);
        }

        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(4, profile);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(6, target);
        }

        Long lasttime = entity.getLasttime();
        if (lasttime != null) {
            // lasttime binds unchanged as a 64-bit integer; null leaves LASTTIME NULL rather than
            // 0.
            stmt.bindLong(7, lasttime);
        }

        Integer battery = entity.getBattery();
        if (battery != null) {
            stmt.bindLong(8, battery);
        }

        String currenttag = entity.getCurrenttag();
        if (currenttag != null) {
            stmt.bindString(9, currenttag);
        }

        String currenttagstr = entity.getCurrenttagstr();
        if (currenttagstr != null) {
            stmt.bindString(10, currenttagstr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this entity's first column in the cursor; only that key column is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Userinfo readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because Cursor reads of NULL give
        // implementation-defined results; a NULL battery must load as null, not 0.
        Userinfo entity = new Userinfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lasttime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // battery
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // currenttag
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // currenttagstr
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Userinfo entity, int offset) {
        // Reassigns all ten fields of the given object, so NULL columns reset old values to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProfile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTarget(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLasttime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setBattery(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCurrenttag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrenttagstr(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Userinfo entity, long rowId) {
        // Stores the rowid of the inserted row as the id, binding this object to that row for
        // later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Userinfo entity) {
        // Returns null both for a null entity and for one not yet inserted.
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
