/*
 * Describes the StationHistoryDataByMonthEntity type to ObjectBox: its class, nine typed
 * properties, id property, id getter, cursor factory, names and entity id. Queries use the static
 * Property fields directly, and the runtime reads the same shared static objects through the
 * EntityInfo getters. __INSTANCE must be created before the Property fields, because each one
 * passes it as its owner and static initializers run in textual order.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 数据基本信息
 */
public final class StationHistoryDataByMonthEntity_ implements EntityInfo<StationHistoryDataByMonthEntity> {

    public static final Class<StationHistoryDataByMonthEntity> __ENTITY_CLASS = StationHistoryDataByMonthEntity.class;

    /**
     * Supplies the cursors that read and write this entity's objects in the store.
     */
    public static final CursorFactory<StationHistoryDataByMonthEntity> __CURSOR_FACTORY = new StationHistoryDataByMonthEntityCursor.Factory();
    static final StationHistoryDataByMonthEntityIdGetter __ID_GETTER = new StationHistoryDataByMonthEntityIdGetter();

    public final static StationHistoryDataByMonthEntity_ __INSTANCE = new StationHistoryDataByMonthEntity_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; the true flag marks this as
     * the id property and the last string is its database name.
     */
    public final static Property<StationHistoryDataByMonthEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class,
            "id", true, "id");

    /**
     * Each property's ordinal is one less than its property id, matching its position in
     * __ALL_PROPERTIES; keep both numbers in step when adding a field.
     */
    public final static Property<StationHistoryDataByMonthEntity> uniqueSegment = new Property<>(__INSTANCE, 1, 2,
            String.class, "uniqueSegment");

    public final static Property<StationHistoryDataByMonthEntity> userId = new Property<>(__INSTANCE,
            2, 3, String.class, "userId");

    public final static Property<StationHistoryDataByMonthEntity> formatDate = new Property<>(__INSTANCE,
            3, 4, String.class, "formatDate");

    public final static Property<StationHistoryDataByMonthEntity> type = new Property<>(__INSTANCE, 4, 5,
            int.class, "type");

    public final static Property<StationHistoryDataByMonthEntity> deviceId = new Property<>(__INSTANCE, 5, 6,
            String.class, "deviceId");

    public final static Property<StationHistoryDataByMonthEntity> minValue = new Property<>(__INSTANCE, 6, 7,
            float.class, "minValue");

    public final static Property<StationHistoryDataByMonthEntity> avgValue = new Property<>(__INSTANCE, 7, 8,
            float.class, "avgValue");

    public final static Property<StationHistoryDataByMonthEntity> maxValue = new Property<>(__INSTANCE, 8, 9,
            float.class, "maxValue");

    /**
     * Ordered by ordinal, 0 through 8, so an index into this array equals that property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StationHistoryDataByMonthEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            uniqueSegment,
            userId,
            formatDate,
            type,
            deviceId,
            minValue,
            avgValue,
            maxValue
    };

    public final static Property<StationHistoryDataByMonthEntity> __ID_PROPERTY = id;

    /**
     * A single shared instance is held in __ID_GETTER and returned by getIdGetter.
     */
    final static class StationHistoryDataByMonthEntityIdGetter implements IdGetter<StationHistoryDataByMonthEntity> {
        @Override
        public long getId(StationHistoryDataByMonthEntity object) {
            Long id = object.getId();
            // A null id maps to 0, which ObjectBox treats as an object not yet stored; a new
            // entity with no id set returns 0 here.
            return id != null ? id : 0;
        }
    }

    @Override
    public Class<StationHistoryDataByMonthEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<StationHistoryDataByMonthEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StationHistoryDataByMonthEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StationHistoryDataByMonthEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StationHistoryDataByMonthEntity> getCursorFactory() {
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
    /**
     * These are compile-time constants, so the getters above can return them even though they are
     * declared later; the database and entity names are the same string.
     */
    public static final String __DB_NAME = "StationHistoryDataByMonthEntity";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "StationHistoryDataByMonthEntity";


}
