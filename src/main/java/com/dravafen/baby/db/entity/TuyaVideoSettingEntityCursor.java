/*
 * Writes TuyaVideoSettingEntity objects into an ObjectBox store through a native cursor. put()
 * reads each field from the entity and streams them to the native side in a fixed order of batched
 * collect calls: one call starts the record, three fill it, and one finishes it and returns the
 * stored id. Each call pairs a property id with a value. The property ids, the entity metadata and
 * the id getter all come from TuyaVideoSettingEntity_, so both classes must agree on the property
 * model. The nested Factory is how the store builds this cursor for a transaction.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor writing {@link TuyaVideoSettingEntity} objects; created by {@link Factory}.
 */
@SuppressWarnings("unused")
public final class TuyaVideoSettingEntityCursor extends Cursor<TuyaVideoSettingEntity> {
    /**
     * Shared, stateless getter from TuyaVideoSettingEntity_; it maps a null id to 0, which
     * ObjectBox reads as an object not yet stored.
     */
    private final static TuyaVideoSettingEntity_.TuyaVideoSettingEntityIdGetter ID_GETTER = TuyaVideoSettingEntity_.__ID_GETTER;


    /**
     * Model property ids, read once from the metadata class; the local __idN names in put() use
     * the same numbers, so activityZone's id is 28 and appears as __id28.
     */
    private final static int __ID_userId = TuyaVideoSettingEntity_.userId.id;
    private final static int __ID_devId = TuyaVideoSettingEntity_.devId.id;
    private final static int __ID_uuid = TuyaVideoSettingEntity_.uuid.id;
    private final static int __ID_childId = TuyaVideoSettingEntity_.childId.id;
    private final static int __ID_pipSwitch = TuyaVideoSettingEntity_.pipSwitch.id;
    private final static int __ID_privateSwitch = TuyaVideoSettingEntity_.privateSwitch.id;
    private final static int __ID_lowPowerThreshold = TuyaVideoSettingEntity_.lowPowerThreshold.id;
    private final static int __ID_deviceVolume = TuyaVideoSettingEntity_.deviceVolume.id;
    private final static int __ID_indicatorSwitch = TuyaVideoSettingEntity_.indicatorSwitch.id;
    private final static int __ID_flip = TuyaVideoSettingEntity_.flip.id;
    private final static int __ID_waterMarkSwitch = TuyaVideoSettingEntity_.waterMarkSwitch.id;
    private final static int __ID_nightVision = TuyaVideoSettingEntity_.nightVision.id;
    private final static int __ID_motionTrackingSwitch = TuyaVideoSettingEntity_.motionTrackingSwitch.id;
    private final static int __ID_motionSwitch = TuyaVideoSettingEntity_.motionSwitch.id;
    private final static int __ID_pirSwitch = TuyaVideoSettingEntity_.pirSwitch.id;
    private final static int __ID_motionSensitivity = TuyaVideoSettingEntity_.motionSensitivity.id;
    private final static int __ID_personDetectionSwitch = TuyaVideoSettingEntity_.personDetectionSwitch.id;
    private final static int __ID_activityZone = TuyaVideoSettingEntity_.activityZone.id;
    private final static int __ID_sirenAlarmSwitch = TuyaVideoSettingEntity_.sirenAlarmSwitch.id;
    private final static int __ID_soundDetectionSwitch = TuyaVideoSettingEntity_.soundDetectionSwitch.id;
    private final static int __ID_soundSensitivity = TuyaVideoSettingEntity_.soundSensitivity.id;
    private final static int __ID_sdcardStatus = TuyaVideoSettingEntity_.sdcardStatus.id;
    private final static int __ID_localRecordSwitch = TuyaVideoSettingEntity_.localRecordSwitch.id;
    private final static int __ID_localRecordMode = TuyaVideoSettingEntity_.localRecordMode.id;
    private final static int __ID_mute = TuyaVideoSettingEntity_.mute.id;
    private final static int __ID_clarity = TuyaVideoSettingEntity_.clarity.id;
    private final static int __ID_syncFromServerTimestamp = TuyaVideoSettingEntity_.syncFromServerTimestamp.id;

    /**
     * Binds the native cursor handle to the transaction, and passes the shared metadata instance
     * so the base class knows the entity layout.
     */
    public TuyaVideoSettingEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TuyaVideoSettingEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TuyaVideoSettingEntity entity) {
        // Delegates to the shared getter, so a new entity whose id is null reports 0 here.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TuyaVideoSettingEntity entity) {
        // For each nullable field, the property id is replaced by 0 when the value is null; an id
        // of 0 makes the cursor skip that slot, so null is stored as absent rather than as an
        // empty string or 0.
        String userId = entity.getUserId();
        int __id2 = userId != null ? __ID_userId : 0;
        String devId = entity.getDevId();
        int __id3 = devId != null ? __ID_devId : 0;
        String uuid = entity.getUuid();
        int __id4 = uuid != null ? __ID_uuid : 0;
        String childId = entity.getChildId();
        int __id5 = childId != null ? __ID_childId : 0;

        // PUT_FLAG_FIRST opens a multi-part put; the calls that follow add to the same record
        // until one carries PUT_FLAG_COMPLETE, so this call must stay first. The four slots are
        // all strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, userId, __id3, devId, __id4, uuid, __id5, childId);
        String activityZone = entity.getActivityZone();
        int __id28 = activityZone != null ? __ID_activityZone : 0;
        Integer pipSwitch = entity.getPipSwitch();
        int __id6 = pipSwitch != null ? __ID_pipSwitch : 0;
        Integer privateSwitch = entity.getPrivateSwitch();
        int __id7 = privateSwitch != null ? __ID_privateSwitch : 0;
        Integer lowPowerThreshold = entity.getLowPowerThreshold();
        int __id8 = lowPowerThreshold != null ? __ID_lowPowerThreshold : 0;
        Integer deviceVolume = entity.getDeviceVolume();
        int __id9 = deviceVolume != null ? __ID_deviceVolume : 0;
        Integer indicatorSwitch = entity.getIndicatorSwitch();
        int __id10 = indicatorSwitch != null ? __ID_indicatorSwitch : 0;
        // Slot layout is three strings, one byte array, three longs, three ints, one float and one
        // double, filled in that order. activityZone takes the first string slot and the unused
        // string and byte-array slots get id 0. syncFromServerTimestamp is a primitive long, so it
        // is always written without a null check. The Integer fields go in the long and int slots,
        // with 0 as the value when absent.
        collect313311(cursor, 0, 0,
                __id28, activityZone, 0, null, 0, null, 0, null, __ID_syncFromServerTimestamp, entity.getSyncFromServerTimestamp(), __id6, __id6 != 0 ? pipSwitch : 0, __id7, __id7 != 0 ? privateSwitch : 0, __id8, __id8 != 0 ? lowPowerThreshold : 0, __id9, __id9 != 0 ? deviceVolume : 0, __id10, __id10 != 0 ? indicatorSwitch : 0, 0, 0, 0, 0);

        Integer flip = entity.getFlip();
        int __id11 = flip != null ? __ID_flip : 0;
        Integer waterMarkSwitch = entity.getWaterMarkSwitch();
        int __id12 = waterMarkSwitch != null ? __ID_waterMarkSwitch : 0;
        Integer nightVision = entity.getNightVision();
        int __id13 = nightVision != null ? __ID_nightVision : 0;
        Integer motionTrackingSwitch = entity.getMotionTrackingSwitch();
        int __id14 = motionTrackingSwitch != null ? __ID_motionTrackingSwitch : 0;
        Integer motionSwitch = entity.getMotionSwitch();
        int __id15 = motionSwitch != null ? __ID_motionSwitch : 0;
        Integer pirSwitch = entity.getPirSwitch();
        int __id16 = pirSwitch != null ? __ID_pirSwitch : 0;
        // The same six-number layout repeats with the string, byte-array, float and double slots
        // left empty by id 0; only the three long and three int slots carry values.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __id11, __id11 != 0 ? flip : 0, __id12, __id12 != 0 ? waterMarkSwitch : 0, __id13, __id13 != 0 ? nightVision : 0, __id14, __id14 != 0 ? motionTrackingSwitch : 0, __id15, __id15 != 0 ? motionSwitch : 0, __id16, __id16 != 0 ? pirSwitch : 0, 0, 0, 0, 0);

        Integer motionSensitivity = entity.getMotionSensitivity();
        int __id17 = motionSensitivity != null ? __ID_motionSensitivity : 0;
        Integer personDetectionSwitch = entity.getPersonDetectionSwitch();
        int __id18 = personDetectionSwitch != null ? __ID_personDetectionSwitch : 0;
        Integer sirenAlarmSwitch = entity.getSirenAlarmSwitch();
        int __id19 = sirenAlarmSwitch != null ? __ID_sirenAlarmSwitch : 0;
        Integer soundDetectionSwitch = entity.getSoundDetectionSwitch();
        int __id20 = soundDetectionSwitch != null ? __ID_soundDetectionSwitch : 0;
        Integer soundSensitivity = entity.getSoundSensitivity();
        int __id21 = soundSensitivity != null ? __ID_soundSensitivity : 0;
        Integer sdcardStatus = entity.getSdcardStatus();
        int __id22 = sdcardStatus != null ? __ID_sdcardStatus : 0;
        // The third batch holds the next six Integer fields, again in the long and int slots only.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __id17, __id17 != 0 ? motionSensitivity : 0, __id18, __id18 != 0 ? personDetectionSwitch : 0, __id19, __id19 != 0 ? sirenAlarmSwitch : 0, __id20, __id20 != 0 ? soundDetectionSwitch : 0, __id21, __id21 != 0 ? soundSensitivity : 0, __id22, __id22 != 0 ? sdcardStatus : 0, 0, 0, 0, 0);

        // A null id is sent as key 0 in the final call, which asks the store to assign a new id; a
        // non-null id overwrites the record with that id.
        Long id = entity.getId();
        Integer localRecordSwitch = entity.getLocalRecordSwitch();
        int __id24 = localRecordSwitch != null ? __ID_localRecordSwitch : 0;
        Integer localRecordMode = entity.getLocalRecordMode();
        int __id25 = localRecordMode != null ? __ID_localRecordMode : 0;
        Integer mute = entity.getMute();
        int __id26 = mute != null ? __ID_mute : 0;
        Integer clarity = entity.getClarity();
        int __id27 = clarity != null ? __ID_clarity : 0;
        // PUT_FLAG_COMPLETE closes the put opened by the first call and returns the id the record
        // was stored under. Its four int slots carry the last Integer fields.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id24, __id24 != 0 ? localRecordSwitch : 0, __id25, __id25 != 0 ? localRecordMode : 0, __id26, __id26 != 0 ? mute : 0, __id27, __id27 != 0 ? clarity : 0);
        // Writes the assigned id back, so a later put of the same object updates the stored record
        // instead of inserting a second one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * INTERNAL
     */
    static final class Factory implements CursorFactory<TuyaVideoSettingEntity> {
        @Override
        public Cursor<TuyaVideoSettingEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call yields a new cursor bound to the given transaction and native handle.
            return new TuyaVideoSettingEntityCursor(tx, cursor, boxStore);
        }
    }
}
