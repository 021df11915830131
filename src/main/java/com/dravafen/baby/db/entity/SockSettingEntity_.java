/*
 * Describes the stored SockSettingEntity type to ObjectBox: database name, entity id, eleven
 * properties for queries, the cursor factory and how to read an entity's id.
 * SockSettingEntityCursor copies its property ids from the Property fields here and uses
 * __ID_GETTER for getId, so these must stay consistent with what the cursor writes. The EntityInfo
 * getters return the shared static constants unchanged.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 设置
 */
public final class SockSettingEntity_ implements EntityInfo<SockSettingEntity> {

    // Constants for referencing this entity type - kept as static fields for efficient access
    /** @internal Used as an external, persisted reference to identify an entity - don't change. */
    public static final String __DB_NAME = "SockSettingEntity";

    /** @internal Used as an external, persisted reference to identify an entity - don't change. */
    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "SockSettingEntity";
    public static final Class<SockSettingEntity> __ENTITY_CLASS = SockSettingEntity.class;
    /**
     * Created with Factory, so every cursor this info hands out is a SockSettingEntityCursor.
     */
    public static final CursorFactory<SockSettingEntity> __CURSOR_FACTORY = new SockSettingEntityCursor.Factory();
    static final SockSettingEntityIdGetter __ID_GETTER = new SockSettingEntityIdGetter();
    /**
     * Must stay above the Property fields, since static fields initialize in textual order and a
     * Property declared earlier would get a null owner.
     */
    public static final SockSettingEntity_ __INSTANCE = new SockSettingEntity_();

    /**
     * Ordinal 0 and property id 1 with the id flag set; unlike in SockRateHistoryEntity_, id comes
     * first here.
     */
    public final static Property<SockSettingEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SockSettingEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<SockSettingEntity> devId = new Property<>(__INSTANCE, 2, 3, String.class, "devId");

    public final static Property<SockSettingEntity> childId = new Property<>(__INSTANCE, 3, 4, String.class, "childId");

    public final static Property<SockSettingEntity> alert = new Property<>(__INSTANCE, 4, 5, Integer.class, "alert");

    public final static Property<SockSettingEntity> rateAlert = new Property<>(__INSTANCE, 5, 6, Integer.class, "rateAlert");

    /**
     * Property ids are not in ordinal order and skip values: rateAlertLow is ordinal 6 with id 10,
     * bloodOxygenAlert is ordinal 8 with id 9, and no property here has id 7 or 8. The cursor
     * reads .id, so it never depends on the ordinal.
     */
    public final static Property<SockSettingEntity> rateAlertLow = new Property<>(__INSTANCE, 6, 10, Integer.class, "rateAlertLow");

    public final static Property<SockSettingEntity> rateAlertHigh = new Property<>(__INSTANCE, 7, 11, Integer.class, "rateAlertHigh");

    public final static Property<SockSettingEntity> bloodOxygenAlert = new Property<>(__INSTANCE, 8, 9, Integer.class, "bloodOxygenAlert");

    public final static Property<SockSettingEntity> bloodOxygenThreshold = new Property<>(__INSTANCE, 9, 12, Integer.class, "bloodOxygenThreshold");

    public final static Property<SockSettingEntity> alarmSound = new Property<>(__INSTANCE, 10, 13, Integer.class, "alarmSound");

    /**
     * Listed in ordinal order, so the index of each entry equals its ordinal.
     */
    public final static Property<SockSettingEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        devId,
        childId,
        alert,
        rateAlert,
        rateAlertLow,
        rateAlertHigh,
        bloodOxygenAlert,
        bloodOxygenThreshold,
        alarmSound
    };

    public final static Property<SockSettingEntity> __ID_PROPERTY = id;

    @Override
    public Class<SockSettingEntity> getEntityClass() {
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
    public Property<SockSettingEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SockSettingEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SockSettingEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SockSettingEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /** @internal */
    static final class SockSettingEntityIdGetter implements IdGetter<SockSettingEntity> {
        @Override
        public long getId(SockSettingEntity object) {
            // A null id, as on an entity not yet put, reads as 0; SockSettingEntityCursor.getId
            // returns this value.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
