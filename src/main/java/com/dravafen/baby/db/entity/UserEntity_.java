/*
 * Describes UserEntity to ObjectBox: its name, entity id, property list, id property, id getter
 * and cursor factory. The store reads these through the EntityInfo getters, which return the
 * static fields unchanged. UserEntityCursor takes its property ids from the Property fields here,
 * and the same fields can be used to build queries.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserEntity_ implements EntityInfo<UserEntity> {
    public final static String __DB_NAME = "UserEntity";
    /**
     * Entity id 2 must match the model the store was built with.
     */
    public final static int __ENTITY_ID = 2;
    public final static String __ENTITY_NAME = "UserEntity";
    public final static Class<UserEntity> __ENTITY_CLASS = UserEntity.class;
    public final static CursorFactory<UserEntity> __CURSOR_FACTORY = new UserEntityCursor.Factory();

    final static UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

    /**
     * Java runs static initializers in textual order, so this must stay above the Property fields.
     * Every one of them passes __INSTANCE, and moving it below would hand them null.
     */
    public final static UserEntity_ __INSTANCE = new UserEntity_();

    /**
     * Arguments are the owning entity info, ordinal, store property id, Java type and name. The id
     * property is also marked as the id and given its database name.
     */
    public final static Property<UserEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    /**
     * The ordinal (1) and the store id (4) differ. The cursor writes with the store id, so for
     * userId it sends 4, not 1.
     */
    public final static Property<UserEntity> userId = new Property<>(__INSTANCE, 1, 4, String.class, "userId");
    public final static Property<UserEntity> userName = new Property<>(__INSTANCE, 2, 2, String.class, "userName");
    public final static Property<UserEntity> password = new Property<>(__INSTANCE, 3, 3, String.class, "password");
    /**
     * Stored as a boolean, which the cursor sends as 1 or 0.
     */
    public final static Property<UserEntity> isCurrentLogin = new Property<>(__INSTANCE, 4, 5, boolean.class, "isCurrentLogin");
    public final static Property<UserEntity> nickname = new Property<>(__INSTANCE, 5, 6, String.class, "nickname");
    public final static Property<UserEntity> mobile = new Property<>(__INSTANCE, 6, 7, String.class, "mobile");
    public final static Property<UserEntity> email = new Property<>(__INSTANCE, 7, 8, String.class, "email");
    public final static Property<UserEntity> gender = new Property<>(__INSTANCE, 8, 9, String.class, "gender");
    public final static Property<UserEntity> avatar = new Property<>(__INSTANCE, 9, 10, String.class, "avatar");
    public final static Property<UserEntity> countryCode = new Property<>(__INSTANCE, 10, 11, String.class, "countryCode");
    public final static Property<UserEntity> tuyaEmail = new Property<>(__INSTANCE, 11, 12, String.class, "tuyaEmail");
    /**
     * Primitive ints, so the cursor always sends them and never skips them for null.
     */
    public final static Property<UserEntity> cloudAvailable = new Property<>(__INSTANCE, 12, 13, int.class, "cloudAvailable");
    public final static Property<UserEntity> newHome = new Property<>(__INSTANCE, 13, 14, int.class, "newHome");
    public final static Property<UserEntity> birthday = new Property<>(__INSTANCE, 14, 15, String.class, "birthday");
    public final static Property<UserEntity> temperatureUnitCode = new Property<>(__INSTANCE, 15, 16, String.class, "temperatureUnitCode");
    public final static Property<UserEntity> uuid = new Property<>(__INSTANCE, 16, 17, String.class, "uuid");

    /**
     * Listed in ordinal order 0 to 16, so each property's index in this array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            userName,
            password,
            isCurrentLogin,
            nickname,
            mobile,
            email,
            gender,
            avatar,
            countryCode,
            tuyaEmail,
            cloudAvailable,
            newHome,
            birthday,
            temperatureUnitCode,
            uuid
    };

    /**
     * Same object as id, returned by getIdProperty.
     */
    public final static Property<UserEntity> __ID_PROPERTY = id;

    @Override
    public Class<UserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<UserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<UserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<UserEntity> getCursorFactory() {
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

    static final class UserEntityIdGetter implements IdGetter<UserEntity> {
        @Override
        public long getId(UserEntity object) {
            Long id = object.getId();
            // A null id maps to 0, the value the store treats as an object not yet saved.
            return id != null ? id : 0;
        }
    }

}
