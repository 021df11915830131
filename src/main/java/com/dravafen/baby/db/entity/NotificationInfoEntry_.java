/*
 * Describes the NotificationInfoEntry schema to ObjectBox: the entity name, entity id 12, one
 * Property constant per persisted field, the id property, an id getter and the factory that builds
 * NotificationInfoEntryCursor. The EntityInfo methods at the end return these static constants.
 * The cursor reads its property ids and id getter from here, so both classes work from the same
 * property set. Query code also uses the Property constants to name fields.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "NotificationInfoEntry". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NotificationInfoEntry_ implements EntityInfo<NotificationInfoEntry> {

    /**
     * Entity name and DB name are the same string, the entity's simple class name.
     */
    public static final String __ENTITY_NAME = "NotificationInfoEntry";

    public static final String __DB_NAME = "NotificationInfoEntry";

    /**
     * Schema id of this entity; the two entities in this package use 12 and 13.
     */
    public static final int __ENTITY_ID = 12;

    public static final Class<NotificationInfoEntry> __ENTITY_CLASS = NotificationInfoEntry.class;

    /**
     * Returned by getCursorFactory; the store calls it to wrap each native cursor in a
     * NotificationInfoEntryCursor.
     */
    public static final CursorFactory<NotificationInfoEntry> __CURSOR_FACTORY = new NotificationInfoEntryCursor.Factory();

    /**
     * Package-private so NotificationInfoEntryCursor can cache the same instance in its own static
     * field.
     */
    @Internal
    static final NotificationInfoEntryIdGetter __ID_GETTER = new NotificationInfoEntryIdGetter();

    /**
     * Must stay above the Property constants. Static fields initialize top to bottom, and each
     * Property receives __INSTANCE, which would still be null if this line moved below them.
     */
    public final static NotificationInfoEntry_ __INSTANCE = new NotificationInfoEntry_();

    /**
     * The id property has ordinal 0 and property id 1. It is a boxed Long so an unsaved entity can
     * hold null, and the true flag marks it as the id.
     */
    public final static Property<NotificationInfoEntry> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<NotificationInfoEntry> msgIdInTuya = new Property<>(__INSTANCE, 1, 2, String.class, "msgIdInTuya");

    /**
     * The second argument is the ordinal, which matches the position in __ALL_PROPERTIES, and the
     * third is the schema id. They differ here (2 versus 31), as they do for uniqueCode (8 and 32)
     * and subType (27 and 33).
     */
    public final static Property<NotificationInfoEntry> dataOrigin = new Property<>(__INSTANCE, 2, 31, int.class, "dataOrigin");

    public final static Property<NotificationInfoEntry> alarmType = new Property<>(__INSTANCE, 3, 4, String.class, "alarmType");

    public final static Property<NotificationInfoEntry> msg = new Property<>(__INSTANCE, 4, 6, String.class, "msg");

    public final static Property<NotificationInfoEntry> type = new Property<>(__INSTANCE, 5, 7, String.class, "type");

    public final static Property<NotificationInfoEntry> deviceId = new Property<>(__INSTANCE, 6, 8, String.class, "deviceId");

    public final static Property<NotificationInfoEntry> clientId = new Property<>(__INSTANCE, 7, 9, String.class, "clientId");

    public final static Property<NotificationInfoEntry> uniqueCode = new Property<>(__INSTANCE, 8, 32, String.class, "uniqueCode");

    public final static Property<NotificationInfoEntry> recordTime = new Property<>(__INSTANCE, 9, 10, String.class, "recordTime");

    public final static Property<NotificationInfoEntry> recordTime2 = new Property<>(__INSTANCE, 10, 11, String.class, "recordTime2");

    public final static Property<NotificationInfoEntry> svalue = new Property<>(__INSTANCE, 11, 12, String.class, "svalue");

    public final static Property<NotificationInfoEntry> isBle = new Property<>(__INSTANCE, 12, 13, int.class, "isBle");

    /**
     * The cursor writes boolean properties as 1 or 0.
     */
    public final static Property<NotificationInfoEntry> isSelect = new Property<>(__INSTANCE, 13, 14, boolean.class, "isSelect");

    public final static Property<NotificationInfoEntry> isSelectToDelete = new Property<>(__INSTANCE, 14, 15, boolean.class, "isSelectToDelete");

    public final static Property<NotificationInfoEntry> extend = new Property<>(__INSTANCE, 15, 16, String.class, "extend");

    public final static Property<NotificationInfoEntry> bindStation = new Property<>(__INSTANCE, 16, 17, String.class, "bindStation");

    public final static Property<NotificationInfoEntry> alertTypeBle = new Property<>(__INSTANCE, 17, 18, int.class, "alertTypeBle");

    public final static Property<NotificationInfoEntry> nickname = new Property<>(__INSTANCE, 18, 19, String.class, "nickname");

    public final static Property<NotificationInfoEntry> childId = new Property<>(__INSTANCE, 19, 20, int.class, "childId");

    public final static Property<NotificationInfoEntry> posture = new Property<>(__INSTANCE, 20, 21, int.class, "posture");

    public final static Property<NotificationInfoEntry> t_check = new Property<>(__INSTANCE, 21, 22, int.class, "t_check");

    public final static Property<NotificationInfoEntry> t_low = new Property<>(__INSTANCE, 22, 23, float.class, "t_low");

    public final static Property<NotificationInfoEntry> t_high = new Property<>(__INSTANCE, 23, 24, float.class, "t_high");

    public final static Property<NotificationInfoEntry> h_low = new Property<>(__INSTANCE, 24, 25, float.class, "h_low");

    public final static Property<NotificationInfoEntry> h_high = new Property<>(__INSTANCE, 25, 26, float.class, "h_high");

    public final static Property<NotificationInfoEntry> deviceType = new Property<>(__INSTANCE, 26, 27, int.class, "deviceType");

    public final static Property<NotificationInfoEntry> subType = new Property<>(__INSTANCE, 27, 33, int.class, "subType");

    public final static Property<NotificationInfoEntry> value = new Property<>(__INSTANCE, 28, 28, float.class, "value");

    public final static Property<NotificationInfoEntry> before = new Property<>(__INSTANCE, 29, 29, float.class, "before");

    public final static Property<NotificationInfoEntry> attachPics = new Property<>(__INSTANCE, 30, 30, String.class, "attachPics");

    /**
     * Order matters: each property's position in this array equals its ordinal, from id at 0 to
     * attachPics at 30.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NotificationInfoEntry>[] __ALL_PROPERTIES = new Property[]{
            id,
            msgIdInTuya,
            dataOrigin,
            alarmType,
            msg,
            type,
            deviceId,
            clientId,
            uniqueCode,
            recordTime,
            recordTime2,
            svalue,
            isBle,
            isSelect,
            isSelectToDelete,
            extend,
            bindStation,
            alertTypeBle,
            nickname,
            childId,
            posture,
            t_check,
            t_low,
            t_high,
            h_low,
            h_high,
            deviceType,
            subType,
            value,
            before,
            attachPics
    };

    /**
     * Same object as id, exposed through getIdProperty.
     */
    public final static Property<NotificationInfoEntry> __ID_PROPERTY = id;

    @Override
    public Class<NotificationInfoEntry> getEntityClass() {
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
    public Property<NotificationInfoEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NotificationInfoEntry> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NotificationInfoEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NotificationInfoEntry> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Maps a null id, meaning not yet stored, to 0, the value the cursor passes to request a new
     * id.
     */
    @Internal
    static final class NotificationInfoEntryIdGetter implements IdGetter<NotificationInfoEntry> {
        @Override
        public long getId(NotificationInfoEntry object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
