/*
 * Describes the ChildEntity box to ObjectBox through a singleton, __INSTANCE, whose EntityInfo
 * methods only return static constants: the entity name, its numeric id, its Java class, the
 * cursor factory, the id getter and one Property per stored field. Query code filters on columns
 * through the Property constants, for example ChildEntity_.nickname. ObjectBox reads
 * __ALL_PROPERTIES, the ID property and the cursor factory to map objects to rows and back.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChildEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ChildEntity_ implements EntityInfo<ChildEntity> {

    /**
     * Declared before the Property fields because each of them passes it as its owning entity;
     * static fields initialize in textual order, so moving this below them would hand them null.
     */
    public static final ChildEntity_ __INSTANCE = new ChildEntity_();

    public static final String __DB_NAME = "ChildEntity";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "ChildEntity";

    public static final Class<ChildEntity> __ENTITY_CLASS = ChildEntity.class;

    public static final CursorFactory<ChildEntity> __CURSOR_FACTORY = new ChildEntityCursor.Factory();

    static final ChildEntityIdGetter __ID_GETTER = new ChildEntityIdGetter();

    /**
     * The two numbers are each property's index and its id, so indexes run 0 to 13 and ids 1 to
     * 14, each id one above its index; only this property passes true as the ID flag and repeats
     * its database name.
     */
    public final static Property<ChildEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<ChildEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<ChildEntity> childId = new Property<>(__INSTANCE, 2, 3, String.class, "childId");

    public final static Property<ChildEntity> nickname = new Property<>(__INSTANCE, 3, 4, String.class, "nickname");

    public final static Property<ChildEntity> avatar = new Property<>(__INSTANCE, 4, 5, String.class, "avatar");

    public final static Property<ChildEntity> type = new Property<>(__INSTANCE, 5, 6, String.class, "type");

    /**
     * isShare and sortIndex are the only properties declared with the primitive int.class; every
     * other non-ID property is a String.
     */
    public final static Property<ChildEntity> isShare = new Property<>(__INSTANCE, 6, 7, int.class, "isShare");

    public final static Property<ChildEntity> sortIndex = new Property<>(__INSTANCE, 7, 8, int.class, "sortIndex");

    public final static Property<ChildEntity> birthday = new Property<>(__INSTANCE, 8, 9, String.class, "birthday");

    public final static Property<ChildEntity> gender = new Property<>(__INSTANCE, 9, 10, String.class, "gender");

    public final static Property<ChildEntity> weight = new Property<>(__INSTANCE, 10, 11, String.class, "weight");

    public final static Property<ChildEntity> height = new Property<>(__INSTANCE, 11, 12, String.class, "height");

    public final static Property<ChildEntity> weight_unit = new Property<>(__INSTANCE, 12, 13, String.class, "weight_unit");

    public final static Property<ChildEntity> height_unit = new Property<>(__INSTANCE, 13, 14, String.class, "height_unit");

    /**
     * Lists all 14 properties in index order, 0 through 13, and getAllProperties returns this same
     * array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ChildEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            childId,
            nickname,
            avatar,
            type,
            isShare,
            sortIndex,
            birthday,
            gender,
            weight,
            height,
            weight_unit,
            height_unit
    };

    public final static Property<ChildEntity> __ID_PROPERTY = id;

    @Override
    public Class<ChildEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ChildEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChildEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChildEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChildEntity> getCursorFactory() {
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

    /**
     * A null id maps to 0, which ObjectBox treats as not yet stored; returning the Long directly
     * would throw on unboxing. For example, an id of null gives 0, and an id of 7L gives 7.
     */
    static final class ChildEntityIdGetter implements IdGetter<ChildEntity> {
        @Override
        public long getId(ChildEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
