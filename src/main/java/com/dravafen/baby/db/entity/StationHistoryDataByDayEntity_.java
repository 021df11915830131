/*
 * Describes StationHistoryDataByDayEntity to ObjectBox: its names, entity id, the Property list
 * with positions and store ids, the id property, the id getter and the cursor factory. The
 * EntityInfo methods only return these static fields. The cursor reads its property ids and id
 * getter from here, so both classes stay in step through shared fields.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StationHistoryDataByDayEntity_ implements EntityInfo<StationHistoryDataByDayEntity> {
    public static final String __DB_NAME = "StationHistoryDataByDayEntity";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "StationHistoryDataByDayEntity";

    public static final Class<StationHistoryDataByDayEntity> __ENTITY_CLASS = StationHistoryDataByDayEntity.class;
    public static final CursorFactory<StationHistoryDataByDayEntity> __CURSOR_FACTORY = new StationHistoryDataByDayEntityCursor.Factory();

    static final StationHistoryDataByDayEntityIdGetter __ID_GETTER = new StationHistoryDataByDayEntityIdGetter();

    /**
     * Must be created before the Property fields below, which take it as their owner. Static
     * fields initialise in textual order, so moving this line after them would hand them null.
     */
    public final static StationHistoryDataByDayEntity_ __INSTANCE = new StationHistoryDataByDayEntity_();
    /**
     * The arguments are owner, position in the list, store property id, Java type and name. Only
     * id adds the flag that marks it as the id property, plus its store name.
     */
    public final static Property<StationHistoryDataByDayEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<StationHistoryDataByDayEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");
    /**
     * Its position is 2 but its property id is 7, so code must use .id, as the cursor does, rather
     * than the position.
     */
    public final static Property<StationHistoryDataByDayEntity> formatDate = new Property<>(__INSTANCE, 2, 7, String.class, "formatDate");
    public final static Property<StationHistoryDataByDayEntity> time = new Property<>(__INSTANCE, 3, 3, String.class, "time");
    public final static Property<StationHistoryDataByDayEntity> value = new Property<>(__INSTANCE, 4, 4, Float.class, "value");
    public final static Property<StationHistoryDataByDayEntity> type = new Property<>(__INSTANCE, 5, 5, int.class, "type");
    public final static Property<StationHistoryDataByDayEntity> deviceId = new Property<>(__INSTANCE, 6, 6, String.class, "deviceId");

    /**
     * Listed in position order 0 to 6, matching each Property's second argument.
     */
    public final static Property<StationHistoryDataByDayEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            formatDate,
            time,
            value,
            type,
            deviceId
    };
    public final static Property<StationHistoryDataByDayEntity> __ID_PROPERTY = id;

    @Override
    public Class<StationHistoryDataByDayEntity> getEntityClass() {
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<StationHistoryDataByDayEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StationHistoryDataByDayEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StationHistoryDataByDayEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StationHistoryDataByDayEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class StationHistoryDataByDayEntityIdGetter implements IdGetter<StationHistoryDataByDayEntity> {
        @Override
        public long getId(StationHistoryDataByDayEntity object) {
            Long __assignedId = object.getId();
            // A null id, as on an entity that was never put, reads as 0.
            return __assignedId != null ? __assignedId : 0L;
        }
    }
}
