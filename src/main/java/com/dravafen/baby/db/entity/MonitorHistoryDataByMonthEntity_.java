/*
 * Describes the MonitorHistoryDataByMonthEntity schema to ObjectBox: the entity name and id, one
 * Property per field, which property is the id, an id getter and the cursor factory. The cursor
 * class reads its property ids from the static Property fields here. Queries build on those same
 * fields. The EntityInfo methods hand the same static objects to the store, so each value is
 * defined only once.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MonitorHistoryDataByMonthEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MonitorHistoryDataByMonthEntity_ implements EntityInfo<MonitorHistoryDataByMonthEntity> {

    public static final String __ENTITY_NAME = "MonitorHistoryDataByMonthEntity";

    /**
     * getEntityId returns the literal 5, so both places must change together.
     */
    public static final int __ENTITY_ID = 5;

    /** Not used in {@link io.objectbox.query.QueryBuilder} because it is not a property. */
    public static final String __DB_NAME = "MonitorHistoryDataByMonthEntity";

    public static final Class<MonitorHistoryDataByMonthEntity> __ENTITY_CLASS = MonitorHistoryDataByMonthEntity.class;

    public static final CursorFactory<MonitorHistoryDataByMonthEntity> __CURSOR_FACTORY = new MonitorHistoryDataByMonthEntityCursor.Factory();

    static final MonitorHistoryDataByMonthEntityIdGetter __ID_GETTER = new MonitorHistoryDataByMonthEntityIdGetter();

    /**
     * This field must stay above the Property fields, because each one passes it to its
     * constructor. Java runs static initializers in textual order, so moving it lower would give
     * them null.
     */
    public final static MonitorHistoryDataByMonthEntity_ __INSTANCE = new MonitorHistoryDataByMonthEntity_();

    /**
     * The arguments are ordinal 0, property id 1, type, name, true to mark the id property, and
     * database name. The property id is the number the cursor caches, and it runs one ahead of the
     * ordinal, as with userId at ordinal 1 and id 2.
     */
    public final static Property<MonitorHistoryDataByMonthEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<MonitorHistoryDataByMonthEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<MonitorHistoryDataByMonthEntity> formatDate = new Property<>(__INSTANCE, 2, 3, String.class, "formatDate");

    public final static Property<MonitorHistoryDataByMonthEntity> childId = new Property<>(__INSTANCE, 3, 4, String.class, "childId");

    /**
     * The int and float properties are primitives, so the cursor always writes them, while null
     * strings are skipped.
     */
    public final static Property<MonitorHistoryDataByMonthEntity> type = new Property<>(__INSTANCE, 4, 5, int.class, "type");

    public final static Property<MonitorHistoryDataByMonthEntity> minValue = new Property<>(__INSTANCE, 5, 6, float.class, "minValue");

    public final static Property<MonitorHistoryDataByMonthEntity> maxValue = new Property<>(__INSTANCE, 6, 7, float.class, "maxValue");

    public final static Property<MonitorHistoryDataByMonthEntity> avgValue = new Property<>(__INSTANCE, 7, 8, float.class, "avgValue");

    public final static Property<MonitorHistoryDataByMonthEntity> uniqueSegment = new Property<>(__INSTANCE, 8, 9, String.class, "uniqueSegment");

    /**
     * The array order follows the ordinals, 0 through 8.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MonitorHistoryDataByMonthEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            formatDate,
            childId,
            type,
            minValue,
            maxValue,
            avgValue,
            uniqueSegment
    };

    public final static Property<MonitorHistoryDataByMonthEntity> __ID_PROPERTY = id;

    @Override
    public Class<MonitorHistoryDataByMonthEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MonitorHistoryDataByMonthEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MonitorHistoryDataByMonthEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MonitorHistoryDataByMonthEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MonitorHistoryDataByMonthEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the same value as __ENTITY_ID.
        return 5;
    }

    /**
     * A null id reads as 0, the value ObjectBox uses for an object that has not been stored yet.
     */
    static final class MonitorHistoryDataByMonthEntityIdGetter implements IdGetter<MonitorHistoryDataByMonthEntity> {
        @Override
        public long getId(MonitorHistoryDataByMonthEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
