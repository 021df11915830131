/*
 * Writes a ForeheadThermometerEntity into ObjectBox by spreading its fields over four native
 * collect calls on one cursor. Those calls are flagged first, middle, middle and complete, and
 * only the last one returns the id the store assigned. Property ids are read once from
 * ForeheadThermometerEntity_ into static fields. The nested Factory is what
 * ForeheadThermometerEntity_ uses to build this cursor for a transaction. put copies the assigned
 * id back onto the entity before returning it.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity "ForeheadThermometerEntity".
 */
public final class ForeheadThermometerEntityCursor extends Cursor<ForeheadThermometerEntity> {


    /**
     * This shares the id getter from ForeheadThermometerEntity_, so a null id reads as 0 here too.
     */
    private final static ForeheadThermometerEntity_.ForeheadThermometerEntityIdGetter ID_GETTER = ForeheadThermometerEntity_.__ID_GETTER;

    /**
     * These cache model ids, not ordinals. For example, __ID_mode holds 21, and the local for mode
     * in put is named __id21 after it.
     */
    private final static int __ID_bleSignal = ForeheadThermometerEntity_.bleSignal.id;
    private final static int __ID_battery = ForeheadThermometerEntity_.battery.id;
    private final static int __ID_mode = ForeheadThermometerEntity_.mode.id;
    private final static int __ID_name = ForeheadThermometerEntity_.name.id;
    private final static int __ID_temperatureUnit = ForeheadThermometerEntity_.temperatureUnit.id;
    private final static int __ID_firmwareVersion = ForeheadThermometerEntity_.firmwareVersion.id;
    private final static int __ID_deviceId = ForeheadThermometerEntity_.deviceId.id;
    private final static int __ID_clientId = ForeheadThermometerEntity_.clientId.id;
    private final static int __ID_unique = ForeheadThermometerEntity_.unique.id;
    private final static int __ID_childId = ForeheadThermometerEntity_.childId.id;
    private final static int __ID_lastSyncTime = ForeheadThermometerEntity_.lastSyncTime.id;
    private final static int __ID_userId = ForeheadThermometerEntity_.userId.id;
    private final static int __ID_isOpen = ForeheadThermometerEntity_.isOpen.id;
    private final static int __ID_hasNewFirmwareVersion = ForeheadThermometerEntity_.hasNewFirmwareVersion.id;
    private final static int __ID_adultTemp = ForeheadThermometerEntity_.adultTemp.id;
    private final static int __ID_childTemp = ForeheadThermometerEntity_.childTemp.id;
    private final static int __ID_earTemp = ForeheadThermometerEntity_.earTemp.id;
    private final static int __ID_objectTemp = ForeheadThermometerEntity_.objectTemp.id;
    private final static int __ID_online = ForeheadThermometerEntity_.online.id;
    private final static int __ID_mac = ForeheadThermometerEntity_.mac.id;
    private final static int __ID_uuid = ForeheadThermometerEntity_.uuid.id;

    public ForeheadThermometerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ForeheadThermometerEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ForeheadThermometerEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ForeheadThermometerEntity entity) {
        String mode = entity.getMode();
        // A property id of 0 tells the collect call to skip that slot, so a null string is never
        // written. A null mode sends 0 and null instead of 21 and the text.
        int __id21 = mode != null ? __ID_mode : 0;
        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;
        String temperatureUnit = entity.getTemperatureUnit();
        int __id7 = temperatureUnit != null ? __ID_temperatureUnit : 0;
        String firmwareVersion = entity.getFirmwareVersion();
        int __id8 = firmwareVersion != null ? __ID_firmwareVersion : 0;
        // This call fills four string slots. Flag 1 marks the first call for this object, and the
        // key is 0 because the entity id is passed only on the completing call.
        collect400000(cursor, 0, 1,
                __id21, mode, __id6, name, __id7, temperatureUnit, __id8, firmwareVersion);

        String deviceId = entity.getDeviceId();
        int __id9 = deviceId != null ? __ID_deviceId : 0;
        String clientId = entity.getClientId();
        int __id14 = clientId != null ? __ID_clientId : 0;
        String unique = entity.getUnique();
        int __id15 = unique != null ? __ID_unique : 0;
        String childId = entity.getChildId();
        int __id10 = childId != null ? __ID_childId : 0;
        // Flag 0 marks a middle call, which adds four more strings to the same pending object.
        collect400000(cursor, 0, 0,
                __id9, deviceId, __id14, clientId, __id15, unique, __id10, childId);

        String userId = entity.getUserId();
        int __id12 = userId != null ? __ID_userId : 0;
        String mac = entity.getMac();
        int __id23 = mac != null ? __ID_mac : 0;
        String uuid = entity.getUuid();
        int __id24 = uuid != null ? __ID_uuid : 0;
        // This call fills three string slots, then an unused byte-array slot (0, null). Next come
        // three long slots holding lastSyncTime, bleSignal and battery, and three int slots
        // holding isOpen, hasNewFirmwareVersion and online as 1 or 0. The float slot takes
        // adultTemp, and the double slot is left empty.
        collect313311(cursor, 0, 0,
                __id12, userId, __id23, mac, __id24, uuid, 0, null, __ID_lastSyncTime, entity.getLastSyncTime(),
                __ID_bleSignal, entity.getBleSignal(), __ID_battery, entity.getBattery(),
                __ID_isOpen, entity.isOpen() ? 1 : 0, __ID_hasNewFirmwareVersion, entity.isHasNewFirmwareVersion() ? 1 : 0,
                __ID_online, entity.isOnline() ? 1 : 0,
                __ID_adultTemp, entity.getAdultTemp(), 0, 0);

        Long entityId = entity.getId();
        // Flag 2 completes the object. Its key is the entity id, or 0 for a new object so that the
        // store assigns one. Only the three float slots carry values here; the two long slots and
        // three double slots are left empty with id 0.
        long id = collect002033(cursor, entityId != null ? entityId : 0, 2,
                0, 0, 0, 0, __ID_childTemp, entity.getChildTemp(), __ID_earTemp, entity.getEarTemp(), __ID_objectTemp, entity.getObjectTemp(),
                0, 0, 0, 0, 0, 0);
        // The assigned id is written back so a later put updates the same record instead of
        // inserting a new one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<ForeheadThermometerEntity> {
        @Override
        public Cursor<ForeheadThermometerEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the native cursor handle it is given together with its transaction
            // and store.
            return new ForeheadThermometerEntityCursor(tx, cursor, boxStore);
        }
    }
}
