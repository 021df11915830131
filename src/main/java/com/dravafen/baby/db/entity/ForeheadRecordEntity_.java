/*
 * Describes to ObjectBox how ForeheadRecordEntity is stored. It gives one Property for each
 * persisted field, and the entity class, names, model id, id getter and cursor factory that the
 * library reads through the EntityInfo methods. The static initializer builds the Properties once.
 * Query code uses these same objects, and the record cursor reads each one's id. Java runs static
 * members in textual order, so the order in which the static fields are declared matters.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ForeheadRecordEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ForeheadRecordEntity_ implements EntityInfo<ForeheadRecordEntity> {

    // They will be initialized by the static initializer below.
    public static final Property<ForeheadRecordEntity> id;
    public static final Property<ForeheadRecordEntity> recordTimestamp;
    public static final Property<ForeheadRecordEntity> recordTimestampInLog;
    public static final Property<ForeheadRecordEntity> temp;
    public static final Property<ForeheadRecordEntity> mode;
    public static final Property<ForeheadRecordEntity> assigned;
    public static final Property<ForeheadRecordEntity> assignedRoleId;
    public static final Property<ForeheadRecordEntity> userId;
    public static final Property<ForeheadRecordEntity> unit;
    public static final Property<ForeheadRecordEntity> deleted;
    public static final Property<ForeheadRecordEntity> fromServer;
    public static final Property<ForeheadRecordEntity> status;

    public static final Class<ForeheadRecordEntity> __ENTITY_CLASS = ForeheadRecordEntity.class;
    public static final CursorFactory<ForeheadRecordEntity> __CURSOR_FACTORY = new ForeheadRecordEntityCursor.Factory();
    static final ForeheadRecordEntityIdGetter __ID_GETTER = new ForeheadRecordEntityIdGetter();
    /**
     * __INSTANCE is declared above the static block, so it already exists when each Property gets
     * it as its owner. Moved below the block, it would be passed as null.
     */
    public static final ForeheadRecordEntity_ __INSTANCE = new ForeheadRecordEntity_();

    public static final String __DB_NAME = "ForeheadRecordEntity";
    public static final String __ENTITY_NAME = "ForeheadRecordEntity";
    public static final int __ENTITY_ID = 8;

    static {
        // The arguments are owner, ordinal (position in __ALL_PROPERTIES), model property id, Java
        // type and name. The extra true marks id as the id property, and the last argument is its
        // database name.
        id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
        recordTimestamp = new Property<>(__INSTANCE, 1, 2, long.class, "recordTimestamp");
        recordTimestampInLog = new Property<>(__INSTANCE, 2, 9, long.class, "recordTimestampInLog");
        // Ordinal and model id differ here. For example, temp has ordinal 3 but carries id 8, and
        // recordTimestampInLog at ordinal 2 carries id 9. Code that writes values must therefore
        // use a Property's id field, not its position.
        temp = new Property<>(__INSTANCE, 3, 8, int.class, "temp");
        mode = new Property<>(__INSTANCE, 4, 4, String.class, "mode");
        assigned = new Property<>(__INSTANCE, 5, 5, boolean.class, "assigned");
        assignedRoleId = new Property<>(__INSTANCE, 6, 6, String.class, "assignedRoleId");
        userId = new Property<>(__INSTANCE, 7, 7, String.class, "userId");
        unit = new Property<>(__INSTANCE, 8, 10, String.class, "unit");
        deleted = new Property<>(__INSTANCE, 9, 11, boolean.class, "deleted");
        fromServer = new Property<>(__INSTANCE, 10, 12, boolean.class, "fromServer");
        status = new Property<>(__INSTANCE, 11, 14, int.class, "status");
    }

    /**
     * This array is declared after the static block, so every element is already set when it is
     * filled. Placed above the block, it would hold twelve nulls. Its order matches the ordinals 0
     * to 11.
     */
    public static final Property<ForeheadRecordEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            recordTimestamp,
            recordTimestampInLog,
            temp,
            mode,
            assigned,
            assignedRoleId,
            userId,
            unit,
            deleted,
            fromServer,
            status
    };
    /**
     * This is the same object as id, so getIdProperty and queries on id refer to one Property.
     */
    public static final Property<ForeheadRecordEntity> __ID_PROPERTY = id;

    @Override
    public Class<ForeheadRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ForeheadRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ForeheadRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ForeheadRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ForeheadRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class ForeheadRecordEntityIdGetter implements IdGetter<ForeheadRecordEntity> {

        @Override
        public long getId(ForeheadRecordEntity object) {
            Long id = object.getId();
            // A null id reads as 0, which ObjectBox treats as an object not yet stored.
            return id != null ? id : 0;
        }
    }


}
