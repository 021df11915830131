/*
 * Describes SockHistoryBoardEntity to ObjectBox: its name, entity id, a Property for each field,
 * the id getter and the cursor factory. The getters at the bottom return these statics.
 * SockHistoryBoardEntityCursor reads its property ids and its id getter from here.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SockHistoryBoardEntity_ implements EntityInfo<SockHistoryBoardEntity> {

    public static final String __DB_NAME = "SockHistoryBoardEntity";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "SockHistoryBoardEntity";

    public static final Class<SockHistoryBoardEntity> __ENTITY_CLASS = SockHistoryBoardEntity.class;

    /**
     * Creates a SockHistoryBoardEntityCursor for each cursor handle the store passes to
     * createCursor.
     */
    public static final CursorFactory<SockHistoryBoardEntity> __CURSOR_FACTORY = new SockHistoryBoardEntityCursor.Factory();

    static final SockHistoryBoardEntityIdGetter __ID_GETTER = new SockHistoryBoardEntityIdGetter();

    /**
     * This must stay above the Property fields, because each Property constructor receives
     * __INSTANCE; moved below them, it would still be null when they are built.
     */
    public static final SockHistoryBoardEntity_ __INSTANCE = new SockHistoryBoardEntity_();

    /**
     * The id property is the only one built with the longer constructor, and __ID_PROPERTY below
     * points to it.
     */
    public static final Property<SockHistoryBoardEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id",
            true, "id");

    /**
     * In every Property the second and third arguments rise together, from 1 and 2 here to 13 and
     * 14 for localTimestamp, and the class argument matches the field's Java type.
     */
    public static final Property<SockHistoryBoardEntity> userId =
            new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public static final Property<SockHistoryBoardEntity> childId =
            new Property<>(__INSTANCE, 2, 3, String.class, "childId");

    public static final Property<SockHistoryBoardEntity> date =
            new Property<>(__INSTANCE, 3, 4, String.class, "date");

    public static final Property<SockHistoryBoardEntity> rateAverage =
            new Property<>(__INSTANCE, 4, 5, float.class, "rateAverage");

    public static final Property<SockHistoryBoardEntity> rateMin =
            new Property<>(__INSTANCE, 5, 6, float.class, "rateMin");

    public static final Property<SockHistoryBoardEntity> rateMax =
            new Property<>(__INSTANCE, 6, 7, float.class, "rateMax");

    public static final Property<SockHistoryBoardEntity> bloodAverage =
            new Property<>(__INSTANCE, 7, 8, float.class, "bloodAverage");

    public static final Property<SockHistoryBoardEntity> bloodMin =
            new Property<>(__INSTANCE, 8, 9, float.class, "bloodMin");

    public static final Property<SockHistoryBoardEntity> bloodMax =
            new Property<>(__INSTANCE, 9, 10, float.class, "bloodMax");

    public static final Property<SockHistoryBoardEntity> peacefulDuration =
            new Property<>(__INSTANCE, 10, 11, int.class, "peacefulDuration");

    public static final Property<SockHistoryBoardEntity> unPeacefulDuration =
            new Property<>(__INSTANCE, 11, 12, int.class, "unPeacefulDuration");

    public static final Property<SockHistoryBoardEntity> serverTimestamp =
            new Property<>(__INSTANCE, 12, 13, long.class, "serverTimestamp");

    public static final Property<SockHistoryBoardEntity> localTimestamp =
            new Property<>(__INSTANCE, 13, 14, long.class, "localTimestamp");

    /**
     * Lists the properties in the same order as their second constructor argument, 0 to 13. It
     * must come after them, or its elements would be null at initialization.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SockHistoryBoardEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            childId,
            date,
            rateAverage,
            rateMin,
            rateMax,
            bloodAverage,
            bloodMin,
            bloodMax,
            peacefulDuration,
            unPeacefulDuration,
            serverTimestamp,
            localTimestamp
    };

    public static final Property<SockHistoryBoardEntity> __ID_PROPERTY = id;

    @Override
    public Class<SockHistoryBoardEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SockHistoryBoardEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SockHistoryBoardEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SockHistoryBoardEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SockHistoryBoardEntity> getCursorFactory() {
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
     * Turns a null id into 0, so a never-saved entity reports 0 rather than throwing when its Long
     * is unboxed.
     */
    static final class SockHistoryBoardEntityIdGetter implements IdGetter<SockHistoryBoardEntity> {
        @Override
        public long getId(SockHistoryBoardEntity object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
