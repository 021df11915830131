/*
 * Describes the TuyaVideoSettingEntity type to ObjectBox: its names, its model entity id, a
 * Property per field, the id property, the id getter and the cursor factory. The store reads these
 * through the EntityInfo methods, and queries can reference the public Property constants. Each
 * Property holds an ordinal (its index in __ALL_PROPERTIES) and a model property id. The ids are
 * what TuyaVideoSettingEntityCursor passes when writing, so changing one here changes which stored
 * property a field maps to.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TuyaVideoSettingEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TuyaVideoSettingEntity_ implements EntityInfo<TuyaVideoSettingEntity> {

    /**
     * Database name, also returned as a literal by getDbName(); the two must match.
     */
    public final static String __DB_NAME = "TuyaVideoSettingEntity";

    /**
     * Model entity id; getEntityId() returns the same number as a literal, so a change must be
     * made in both places.
     */
    public final static int __ENTITY_ID = 11;

    public final static String __ENTITY_NAME = "TuyaVideoSettingEntity";

    public final static Class<TuyaVideoSettingEntity> __ENTITY_CLASS = TuyaVideoSettingEntity.class;

    /**
     * Creates the cursor used for every write of this entity.
     */
    public final static CursorFactory<TuyaVideoSettingEntity> __CURSOR_FACTORY = new TuyaVideoSettingEntityCursor.Factory();

    /**
     * Package-private so the cursor can reuse the same instance as its ID_GETTER.
     */
    static final TuyaVideoSettingEntityIdGetter __ID_GETTER = new TuyaVideoSettingEntityIdGetter();

    /**
     * Must be declared before the Property constants: static fields initialise in textual order,
     * and each Property is given __INSTANCE, which would still be null if it were declared below
     * them.
     */
    public final static TuyaVideoSettingEntity_ __INSTANCE = new TuyaVideoSettingEntity_();

    /**
     * The arguments are the owning info, the ordinal 0, the model id 1, the type, the name, true
     * to mark it as the id property, and the db name; the other properties use the shorter form
     * without the id flag.
     */
    public final static Property<TuyaVideoSettingEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<TuyaVideoSettingEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<TuyaVideoSettingEntity> devId = new Property<>(__INSTANCE, 2, 3, String.class, "devId");

    public final static Property<TuyaVideoSettingEntity> uuid = new Property<>(__INSTANCE, 3, 4, String.class, "uuid");

    public final static Property<TuyaVideoSettingEntity> childId = new Property<>(__INSTANCE, 4, 5, String.class, "childId");

    public final static Property<TuyaVideoSettingEntity> pipSwitch = new Property<>(__INSTANCE, 5, 6, Integer.class, "pipSwitch");

    public final static Property<TuyaVideoSettingEntity> privateSwitch = new Property<>(__INSTANCE, 6, 7, Integer.class, "privateSwitch");

    public final static Property<TuyaVideoSettingEntity> lowPowerThreshold = new Property<>(__INSTANCE, 7, 8, Integer.class, "lowPowerThreshold");

    public final static Property<TuyaVideoSettingEntity> deviceVolume = new Property<>(__INSTANCE, 8, 9, Integer.class, "deviceVolume");

    public final static Property<TuyaVideoSettingEntity> indicatorSwitch = new Property<>(__INSTANCE, 9, 10, Integer.class, "indicatorSwitch");

    public final static Property<TuyaVideoSettingEntity> flip = new Property<>(__INSTANCE, 10, 11, Integer.class, "flip");

    public final static Property<TuyaVideoSettingEntity> waterMarkSwitch = new Property<>(__INSTANCE, 11, 12, Integer.class, "waterMarkSwitch");

    public final static Property<TuyaVideoSettingEntity> nightVision = new Property<>(__INSTANCE, 12, 13, Integer.class, "nightVision");

    public final static Property<TuyaVideoSettingEntity> motionTrackingSwitch = new Property<>(__INSTANCE, 13, 14, Integer.class, "motionTrackingSwitch");

    public final static Property<TuyaVideoSettingEntity> motionSwitch = new Property<>(__INSTANCE, 14, 15, Integer.class, "motionSwitch");

    public final static Property<TuyaVideoSettingEntity> pirSwitch = new Property<>(__INSTANCE, 15, 16, Integer.class, "pirSwitch");

    public final static Property<TuyaVideoSettingEntity> motionSensitivity = new Property<>(__INSTANCE, 16, 17, Integer.class, "motionSensitivity");

    public final static Property<TuyaVideoSettingEntity> personDetectionSwitch = new Property<>(__INSTANCE, 17, 18, Integer.class, "personDetectionSwitch");

    /**
     * Ordinal 18 but model id 28, so the ordinal and the id differ here; the cursor writes this
     * field under 28, not 19, and no shown property uses 19.
     */
    public final static Property<TuyaVideoSettingEntity> activityZone = new Property<>(__INSTANCE, 18, 28, String.class, "activityZone");

    public final static Property<TuyaVideoSettingEntity> sirenAlarmSwitch = new Property<>(__INSTANCE, 19, 20, Integer.class, "sirenAlarmSwitch");

    public final static Property<TuyaVideoSettingEntity> soundDetectionSwitch = new Property<>(__INSTANCE, 20, 21, Integer.class, "soundDetectionSwitch");

    public final static Property<TuyaVideoSettingEntity> soundSensitivity = new Property<>(__INSTANCE, 21, 22, Integer.class, "soundSensitivity");

    public final static Property<TuyaVideoSettingEntity> sdcardStatus = new Property<>(__INSTANCE, 22, 23, Integer.class, "sdcardStatus");

    public final static Property<TuyaVideoSettingEntity> localRecordSwitch = new Property<>(__INSTANCE, 23, 24, Integer.class, "localRecordSwitch");

    public final static Property<TuyaVideoSettingEntity> localRecordMode = new Property<>(__INSTANCE, 24, 25, Integer.class, "localRecordMode");

    public final static Property<TuyaVideoSettingEntity> mute = new Property<>(__INSTANCE, 25, 26, Integer.class, "mute");

    public final static Property<TuyaVideoSettingEntity> clarity = new Property<>(__INSTANCE, 26, 27, Integer.class, "clarity");

    /**
     * Declared as primitive long.class, unlike the Integer fields, which is why the cursor writes
     * it unconditionally. Its model id is 29.
     */
    public final static Property<TuyaVideoSettingEntity> syncFromServerTimestamp = new Property<>(__INSTANCE, 27, 29, long.class, "syncFromServerTimestamp");

    /**
     * Ordered by ordinal, so each property's index equals its first constructor argument; adding a
     * property means appending it here with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TuyaVideoSettingEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            devId,
            uuid,
            childId,
            pipSwitch,
            privateSwitch,
            lowPowerThreshold,
            deviceVolume,
            indicatorSwitch,
            flip,
            waterMarkSwitch,
            nightVision,
            motionTrackingSwitch,
            motionSwitch,
            pirSwitch,
            motionSensitivity,
            personDetectionSwitch,
            activityZone,
            sirenAlarmSwitch,
            soundDetectionSwitch,
            soundSensitivity,
            sdcardStatus,
            localRecordSwitch,
            localRecordMode,
            mute,
            clarity,
            syncFromServerTimestamp
    };

    /**
     * Same object as id, exposed through getIdProperty().
     */
    public final static Property<TuyaVideoSettingEntity> __ID_PROPERTY = id;

    @Override
    public Class<TuyaVideoSettingEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns a literal equal to __ENTITY_NAME rather than the constant.
        return "TuyaVideoSettingEntity";
    }

    @Override
    public String getDbName() {
        return "TuyaVideoSettingEntity";
    }

    @Override
    public Property<TuyaVideoSettingEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TuyaVideoSettingEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TuyaVideoSettingEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TuyaVideoSettingEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID (11).
        return 11;
    }

    static final class TuyaVideoSettingEntityIdGetter implements IdGetter<TuyaVideoSettingEntity> {
        @Override
        public long getId(TuyaVideoSettingEntity object) {
            Long id = object.getId();
            // Unboxes the id, with null becoming 0, so callers can test a plain long for an entity
            // that has not been stored.
            return id != null ? id : 0;
        }
    }

}
