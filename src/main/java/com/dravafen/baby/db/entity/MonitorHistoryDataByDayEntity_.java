/*
 * Describes MonitorHistoryDataByDayEntity to ObjectBox as entity id 3: its names, class, cursor
 * factory and id getter, plus one Property per stored field. The static fields are set at class
 * load, and the EntityInfo methods return them unchanged. MonitorHistoryDataByDayEntityCursor
 * reads __ID_GETTER and the Property ids from here when it writes objects.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MonitorHistoryDataByDayEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MonitorHistoryDataByDayEntity_ implements EntityInfo<MonitorHistoryDataByDayEntity> {

    public static final String __ENTITY_NAME = "MonitorHistoryDataByDayEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __DB_NAME = "MonitorHistoryDataByDayEntity";

    public static final Class<MonitorHistoryDataByDayEntity> __ENTITY_CLASS = MonitorHistoryDataByDayEntity.class;

    public static final CursorFactory<MonitorHistoryDataByDayEntity> __CURSOR_FACTORY = new MonitorHistoryDataByDayEntityCursor.Factory();
    
    static final MonitorHistoryDataByDayEntityIdGetter __ID_GETTER = new MonitorHistoryDataByDayEntityIdGetter();

    /**
     * Created before the Property fields, because each one takes __INSTANCE as its owner and
     * static fields initialize in textual order.
     */
    public final static MonitorHistoryDataByDayEntity_ __INSTANCE = new MonitorHistoryDataByDayEntity_();

    public final static Property<MonitorHistoryDataByDayEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<MonitorHistoryDataByDayEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<MonitorHistoryDataByDayEntity> type = new Property<>(__INSTANCE, 2, 3, int.class, "type");

    public final static Property<MonitorHistoryDataByDayEntity> childId = new Property<>(__INSTANCE, 3, 4, String.class, "childId");

    /**
     * Ordinal and property id differ here. formatDate sits at position 4 in __ALL_PROPERTIES but
     * has property id 7, while time and value carry ids 5 and 6. Code that looks up properties
     * must use the id, as the cursor does, not the position.
     */
    public final static Property<MonitorHistoryDataByDayEntity> formatDate = new Property<>(__INSTANCE, 4, 7, String.class, "formatDate");

    public final static Property<MonitorHistoryDataByDayEntity> time = new Property<>(__INSTANCE, 5, 5, String.class, "time");

    public final static Property<MonitorHistoryDataByDayEntity> value = new Property<>(__INSTANCE, 6, 6, Float.class, "value");

    /**
     * Array order matches each Property's ordinal, from 0 for id to 6 for value.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MonitorHistoryDataByDayEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        type,
        childId,
        formatDate,
        time,
        value
    };

    public final static Property<MonitorHistoryDataByDayEntity> __ID_PROPERTY = id;

    @Override
    public Class<MonitorHistoryDataByDayEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MonitorHistoryDataByDayEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MonitorHistoryDataByDayEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MonitorHistoryDataByDayEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MonitorHistoryDataByDayEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class MonitorHistoryDataByDayEntityIdGetter implements IdGetter<MonitorHistoryDataByDayEntity> {
        @Override
        public long getId(MonitorHistoryDataByDayEntity object) {
            Long id = object.getId();
            // A null id is returned as 0, the same value the cursor passes to the store when
            // writing a new object.
            return id != null ? id : 0;
        }
    }

}
