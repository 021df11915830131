/*
 * Describes UserConfigEntity to ObjectBox as static constants that the EntityInfo methods simply
 * return. These are its database and entity names, a fixed entity id, one Property per stored
 * field, the id property, the id getter and the cursor factory. UserConfigEntityCursor takes its
 * property ids from these Property constants.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserConfigEntity_ implements EntityInfo<UserConfigEntity> {
    public static final String __DB_NAME = "UserConfigEntity";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "UserConfigEntity";

    public static final Class<UserConfigEntity> __ENTITY_CLASS = UserConfigEntity.class;

    public static final CursorFactory<UserConfigEntity> __CURSOR_FACTORY = new UserConfigEntityCursor.Factory();

    static final UserConfigEntityIdGetter __ID_GETTER = new UserConfigEntityIdGetter();

    /**
     * This is created before the Property fields because each of them passes __INSTANCE to its
     * constructor; declared later, static initialisation would hand them null.
     */
    public static final UserConfigEntity_ __INSTANCE = new UserConfigEntity_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id the cursor writes under,
     * the Java type and the name. The id property also sets the id flag and gives its database
     * name.
     */
    public static final Property<UserConfigEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Property ids run from 1 for id to 8 for mqttPassword, so userId's id of 2 is the value
     * UserConfigEntityCursor holds as __ID_userId.
     */
    public static final Property<UserConfigEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public static final Property<UserConfigEntity> biometricUUID = new Property<>(__INSTANCE, 2, 3, String.class, "biometricUUID");

    public static final Property<UserConfigEntity> mqttUUID = new Property<>(__INSTANCE, 3, 4, String.class, "mqttUUID");

    public static final Property<UserConfigEntity> mqttPort = new Property<>(__INSTANCE, 4, 5, String.class, "mqttPort");

    public static final Property<UserConfigEntity> mqttHost = new Property<>(__INSTANCE, 5, 6, String.class, "mqttHost");

    public static final Property<UserConfigEntity> mqttUsername = new Property<>(__INSTANCE, 6, 7, String.class, "mqttUsername");

    public static final Property<UserConfigEntity> mqttPassword = new Property<>(__INSTANCE, 7, 8, String.class, "mqttPassword");

    /**
     * The order matches the first constructor argument of each Property, with id at position 0.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserConfigEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            biometricUUID,
            mqttUUID,
            mqttPort,
            mqttHost,
            mqttUsername,
            mqttPassword
    };

    public static final Property<UserConfigEntity> __ID_PROPERTY = id;

    @Override
    public Class<UserConfigEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<UserConfigEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserConfigEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserConfigEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserConfigEntity> getCursorFactory() {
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

    static final class UserConfigEntityIdGetter implements IdGetter<UserConfigEntity> {
        UserConfigEntityIdGetter() {
        }

        @Override
        public long getId(UserConfigEntity object) {
            Long id = object.getId();
            return id != null ? id.longValue() : 0L;
        }
    }
}
