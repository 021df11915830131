/*
 * Describes SockBloodOxygenHistoryEntity to ObjectBox: entity id 13, six Property constants, the
 * id property, a null-tolerant id getter and the cursor factory. The EntityInfo methods return
 * these constants. SockBloodOxygenHistoryEntityCursor reads its property ids and id getter from
 * this class.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SockBloodOxygenHistoryEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SockBloodOxygenHistoryEntity_ implements EntityInfo<SockBloodOxygenHistoryEntity> {

    /**
     * Name and DB name match; both are the entity's simple class name.
     */
    public static final String __ENTITY_NAME = "SockBloodOxygenHistoryEntity";

    public static final String __DB_NAME = "SockBloodOxygenHistoryEntity";

    public static final int __ENTITY_ID = 13;

    public static final Class<SockBloodOxygenHistoryEntity> __ENTITY_CLASS = SockBloodOxygenHistoryEntity.class;

    public static final CursorFactory<SockBloodOxygenHistoryEntity> __CURSOR_FACTORY = new SockBloodOxygenHistoryEntityCursor.Factory();

    @Internal
    static final SockBloodOxygenHistoryEntityIdGetter __ID_GETTER = new SockBloodOxygenHistoryEntityIdGetter();

    /**
     * Declared ahead of the Property constants because they are initialized in order and each
     * takes this instance; placed lower, it would still be null when they are built.
     */
    public final static SockBloodOxygenHistoryEntity_ __INSTANCE = new SockBloodOxygenHistoryEntity_();

    /**
     * Ordinal 0 but schema id 2; the cursor uses the schema id when writing.
     */
    public final static Property<SockBloodOxygenHistoryEntity> userId = new Property<>(__INSTANCE, 0, 2, String.class, "userId");

    public final static Property<SockBloodOxygenHistoryEntity> devId = new Property<>(__INSTANCE, 1, 3, String.class, "devId");

    public final static Property<SockBloodOxygenHistoryEntity> childId = new Property<>(__INSTANCE, 2, 4, String.class, "childId");

    public final static Property<SockBloodOxygenHistoryEntity> timestamp = new Property<>(__INSTANCE, 3, 5, long.class, "timestamp");

    /**
     * The id has ordinal 4 but schema id 1, and the true flag marks it as the id property. It is a
     * boxed Long so unsaved records can hold null.
     */
    public final static Property<SockBloodOxygenHistoryEntity> id = new Property<>(__INSTANCE, 4, 1, Long.class, "id", true, "id");

    public final static Property<SockBloodOxygenHistoryEntity> value = new Property<>(__INSTANCE, 5, 6, int.class, "value");

    /**
     * Array position equals each property's ordinal, so id stays at index 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SockBloodOxygenHistoryEntity>[] __ALL_PROPERTIES = new Property[]{
            userId,
            devId,
            childId,
            timestamp,
            id,
            value
    };

    /**
     * Returned by getIdProperty.
     */
    public final static Property<SockBloodOxygenHistoryEntity> __ID_PROPERTY = id;

    @Override
    public Class<SockBloodOxygenHistoryEntity> getEntityClass() {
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
    public Property<SockBloodOxygenHistoryEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SockBloodOxygenHistoryEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SockBloodOxygenHistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SockBloodOxygenHistoryEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * A null id, meaning the record has not been put yet, becomes 0, the key the cursor sends to
     * request a new id.
     */
    @Internal
    static final class SockBloodOxygenHistoryEntityIdGetter implements IdGetter<SockBloodOxygenHistoryEntity> {
        @Override
        public long getId(SockBloodOxygenHistoryEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
