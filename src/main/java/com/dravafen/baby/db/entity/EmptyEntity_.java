/*
 * Holds the ObjectBox metadata for EmptyEntity: its names, its entity id, its single id property,
 * the id getter and the cursor factory. Each of these is returned by the matching EntityInfo
 * method, and EmptyEntityCursor reads __INSTANCE and __ID_GETTER from here.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class EmptyEntity_ implements EntityInfo<EmptyEntity> {

    public static final String __DB_NAME = "EmptyEntity";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "EmptyEntity";

    public static final Class<EmptyEntity> __ENTITY_CLASS = EmptyEntity.class;

    /**
     * One shared factory is returned by getCursorFactory for every cursor the store opens on this
     * entity.
     */
    public static final CursorFactory<EmptyEntity> __CURSOR_FACTORY = new EmptyEntityCursor.Factory();

    @Internal
    static final EmptyEntityIdGetter __ID_GETTER = new EmptyEntityIdGetter();

    /**
     * This must be created before the id property so that its constructor gets a non-null owner,
     * because static fields initialise in source order.
     */
    public static final EmptyEntity_ __INSTANCE = new EmptyEntity_();

    /**
     * This is ordinal 0 with property id 1, flagged as the key; it is the only entry in
     * __ALL_PROPERTIES and is also __ID_PROPERTY.
     */
    public final static Property<EmptyEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public final static Property<EmptyEntity>[] __ALL_PROPERTIES = new Property[]{
            id
    };

    public final static Property<EmptyEntity> __ID_PROPERTY = id;

    @Override
    public Class<EmptyEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<EmptyEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EmptyEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EmptyEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EmptyEntity> getCursorFactory() {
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

    @Internal
    static final class EmptyEntityIdGetter implements IdGetter<EmptyEntity> {
        @Override
        public long getId(EmptyEntity object) {
            // The public field is read directly and null maps to 0, the value that marks an object
            // not yet stored.
            Long id = object.id;
            return id != null ? id : 0;
        }
    }


}
