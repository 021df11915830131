/*
 * Tells ObjectBox how ForeheadThermometerEntity is stored: its 22 properties, the entity class and
 * names, model id 7, how to read an entity's id, and which factory builds its cursor. The static
 * initializer creates each Property with its ordinal and model id. ForeheadThermometerEntityCursor
 * copies those ids into its own static fields and uses them when writing, while queries use the
 * same Property objects. Java runs static members in textual order, so the instance must be
 * created before the initializer and the property array after it.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ForeheadThermometerEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ForeheadThermometerEntity_ implements EntityInfo<ForeheadThermometerEntity> {

    // They will be initialized by the static initializer below.
    public static final Property<ForeheadThermometerEntity> id;
    public static final Property<ForeheadThermometerEntity> bleSignal;
    public static final Property<ForeheadThermometerEntity> battery;
    public static final Property<ForeheadThermometerEntity> mode;
    public static final Property<ForeheadThermometerEntity> name;
    public static final Property<ForeheadThermometerEntity> temperatureUnit;
    public static final Property<ForeheadThermometerEntity> firmwareVersion;
    public static final Property<ForeheadThermometerEntity> deviceId;
    public static final Property<ForeheadThermometerEntity> clientId;
    public static final Property<ForeheadThermometerEntity> unique;
    public static final Property<ForeheadThermometerEntity> childId;
    public static final Property<ForeheadThermometerEntity> lastSyncTime;
    public static final Property<ForeheadThermometerEntity> userId;
    public static final Property<ForeheadThermometerEntity> isOpen;
    public static final Property<ForeheadThermometerEntity> hasNewFirmwareVersion;
    public static final Property<ForeheadThermometerEntity> adultTemp;
    public static final Property<ForeheadThermometerEntity> childTemp;
    public static final Property<ForeheadThermometerEntity> earTemp;
    public static final Property<ForeheadThermometerEntity> objectTemp;
    public static final Property<ForeheadThermometerEntity> online;
    public static final Property<ForeheadThermometerEntity> mac;
    public static final Property<ForeheadThermometerEntity> uuid;

    public static final Class<ForeheadThermometerEntity> __ENTITY_CLASS = ForeheadThermometerEntity.class;
    public static final CursorFactory<ForeheadThermometerEntity> __CURSOR_FACTORY = new ForeheadThermometerEntityCursor.Factory();
    static final ForeheadThermometerEntityIdGetter __ID_GETTER = new ForeheadThermometerEntityIdGetter();
    /**
     * __INSTANCE is declared above the static block, so it is non-null when every Property
     * receives it as owner.
     */
    public static final ForeheadThermometerEntity_ __INSTANCE = new ForeheadThermometerEntity_();

    public static final String __DB_NAME = "ForeheadThermometerEntity";
    public static final String __ENTITY_NAME = "ForeheadThermometerEntity";
    public static final int __ENTITY_ID = 7;

    static {
        // The arguments are owner, ordinal, model property id, Java type and name. true marks the
        // id property, and the final "id" is its database name.
        id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
        bleSignal = new Property<>(__INSTANCE, 1, 2, int.class, "bleSignal");
        battery = new Property<>(__INSTANCE, 2, 3, int.class, "battery");
        // Model ids do not follow the ordinals. mode is ordinal 3 but id 21, and no property here
        // has id 4 or 5. Always go through a Property's id field, never its index.
        mode = new Property<>(__INSTANCE, 3, 21, String.class, "mode");
        name = new Property<>(__INSTANCE, 4, 6, String.class, "name");
        temperatureUnit = new Property<>(__INSTANCE, 5, 7, String.class, "temperatureUnit");
        firmwareVersion = new Property<>(__INSTANCE, 6, 8, String.class, "firmwareVersion");
        deviceId = new Property<>(__INSTANCE, 7, 9, String.class, "deviceId");
        clientId = new Property<>(__INSTANCE, 8, 14, String.class, "clientId");
        unique = new Property<>(__INSTANCE, 9, 15, String.class, "unique");
        childId = new Property<>(__INSTANCE, 10, 10, String.class, "childId");
        lastSyncTime = new Property<>(__INSTANCE, 11, 11, long.class, "lastSyncTime");
        userId = new Property<>(__INSTANCE, 12, 12, String.class, "userId");
        // Boolean properties such as isOpen, hasNewFirmwareVersion and online are written by the
        // cursor as 1 or 0 in int slots.
        isOpen = new Property<>(__INSTANCE, 13, 13, boolean.class, "isOpen");
        hasNewFirmwareVersion = new Property<>(__INSTANCE, 14, 16, boolean.class, "hasNewFirmwareVersion");
        // The four float properties go into float slots. adultTemp is sent in the third collect
        // call, and childTemp, earTemp and objectTemp in the completing call.
        adultTemp = new Property<>(__INSTANCE, 15, 17, float.class, "adultTemp");
        childTemp = new Property<>(__INSTANCE, 16, 18, float.class, "childTemp");
        earTemp = new Property<>(__INSTANCE, 17, 19, float.class, "earTemp");
        objectTemp = new Property<>(__INSTANCE, 18, 20, float.class, "objectTemp");
        online = new Property<>(__INSTANCE, 19, 22, boolean.class, "online");
        mac = new Property<>(__INSTANCE, 20, 23, String.class, "mac");
        uuid = new Property<>(__INSTANCE, 21, 24, String.class, "uuid");
    }

    /**
     * This array is built after the static block so it holds the 22 initialized Properties in
     * ordinal order 0 to 21. Declaring it earlier would fill it with nulls.
     */
    public static final Property<ForeheadThermometerEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            bleSignal,
            battery,
            mode,
            name,
            temperatureUnit,
            firmwareVersion,
            deviceId,
            clientId,
            unique,
            childId,
            lastSyncTime,
            userId,
            isOpen,
            hasNewFirmwareVersion,
            adultTemp,
            childTemp,
            earTemp,
            objectTemp,
            online,
            mac,
            uuid
    };
    /**
     * This is the same object as id, returned by getIdProperty.
     */
    public static final Property<ForeheadThermometerEntity> __ID_PROPERTY = id;

    @Override
    public Class<ForeheadThermometerEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ForeheadThermometerEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ForeheadThermometerEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ForeheadThermometerEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ForeheadThermometerEntity> getCursorFactory() {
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

    static final class ForeheadThermometerEntityIdGetter implements IdGetter<ForeheadThermometerEntity> {

        @Override
        public long getId(ForeheadThermometerEntity object) {
            Long id = object.getId();
            // A null id is reported as 0, so the store treats the entity as new.
            return id != null ? id : 0;
        }
    }


}
