/*
 * Describes the stored SockRateHistoryEntity type to ObjectBox: its database name and entity id,
 * six properties for building queries and naming columns, a cursor factory and a reader for an
 * entity's id. The static fields hold one shared instance of each, and every EntityInfo getter
 * returns one of them unchanged.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SockRateHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SockRateHistoryEntity_ implements EntityInfo<SockRateHistoryEntity> {

    // Constants for referencing this entity type - kept as static fields for efficient access
    /** @internal Used as an external, persisted reference to identify an entity - don't change. */
    public static final String __DB_NAME = "SockRateHistoryEntity";

    /** @internal Used as an external, persisted reference to identify an entity - don't change. */
    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "SockRateHistoryEntity";
    public static final Class<SockRateHistoryEntity> __ENTITY_CLASS = SockRateHistoryEntity.class;
    public static final CursorFactory<SockRateHistoryEntity> __CURSOR_FACTORY = new SockRateHistoryEntityCursor.Factory();
    static final SockRateHistoryEntityIdGetter __ID_GETTER = new SockRateHistoryEntityIdGetter();
    /**
     * Must stay above the Property fields: static fields initialize in textual order, so a
     * Property declared before this line would get null as its owner.
     */
    public static final SockRateHistoryEntity_ __INSTANCE = new SockRateHistoryEntity_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; the ordinal matches the
     * position in __ALL_PROPERTIES, so userId is ordinal 0 with property id 2.
     */
    public final static Property<SockRateHistoryEntity> userId = new Property<>(__INSTANCE, 0, 2, String.class, "userId");

    public final static Property<SockRateHistoryEntity> devId = new Property<>(__INSTANCE, 1, 3, String.class, "devId");

    public final static Property<SockRateHistoryEntity> childId = new Property<>(__INSTANCE, 2, 4, String.class, "childId");

    public final static Property<SockRateHistoryEntity> timestamp = new Property<>(__INSTANCE, 3, 5, long.class, "timestamp");

    /**
     * The true flag marks this as the id property; it is ordinal 4 but property id 1, so ordinals
     * and property ids follow separate orders.
     */
    public final static Property<SockRateHistoryEntity> id = new Property<>(__INSTANCE, 4, 1, Long.class, "id", true, "id");

    public final static Property<SockRateHistoryEntity> value = new Property<>(__INSTANCE, 5, 6, int.class, "value");

    public final static Property<SockRateHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
        userId,
        devId,
        childId,
        timestamp,
        id,
        value
    };

    /**
     * Same object as id, so getIdProperty and queries on id share one Property.
     */
    public final static Property<SockRateHistoryEntity> __ID_PROPERTY = id;

    @Override
    public Class<SockRateHistoryEntity> getEntityClass() {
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
    public Property<SockRateHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SockRateHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SockRateHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SockRateHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /** @internal */
    static final class SockRateHistoryEntityIdGetter implements IdGetter<SockRateHistoryEntity> {
        @Override
        public long getId(SockRateHistoryEntity object) {
            // A null id, as on an entity not yet put, is reported as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
