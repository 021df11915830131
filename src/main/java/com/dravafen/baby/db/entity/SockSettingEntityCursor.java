/*
 * Writes SockSettingEntity objects into an ObjectBox store. put reads each field through the
 * entity's getters, sends the values with their property ids in two collect calls, then stores the
 * returned id on the entity; getId defers to the shared id getter of SockSettingEntity_. Instances
 * are built through the nested Factory, which SockSettingEntity_ hands out as its cursor factory.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SockSettingEntityCursor extends Cursor<SockSettingEntity> {

    private static final SockSettingEntity_.SockSettingEntityIdGetter ID_GETTER = SockSettingEntity_.__ID_GETTER;

    /**
     * Copied once from SockSettingEntity_ when this class initializes, so put does no lookups; for
     * example __ID_rateAlertLow is 10.
     */
    private static final int __ID_userId = SockSettingEntity_.userId.id;
    private static final int __ID_devId = SockSettingEntity_.devId.id;
    private static final int __ID_childId = SockSettingEntity_.childId.id;
    private static final int __ID_alert = SockSettingEntity_.alert.id;
    private static final int __ID_rateAlert = SockSettingEntity_.rateAlert.id;
    private static final int __ID_rateAlertLow = SockSettingEntity_.rateAlertLow.id;
    private static final int __ID_rateAlertHigh = SockSettingEntity_.rateAlertHigh.id;
    private static final int __ID_bloodOxygenAlert = SockSettingEntity_.bloodOxygenAlert.id;
    private static final int __ID_bloodOxygenThreshold = SockSettingEntity_.bloodOxygenThreshold.id;
    private static final int __ID_alarmSound = SockSettingEntity_.alarmSound.id;

    public SockSettingEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SockSettingEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SockSettingEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity in two collect calls; a property id of 0 marks a null value.
     * The second call stores the id and returns the assigned one.
     */
    @Override
    public long put(SockSettingEntity entity) {
        String userId = entity.getUserId();
        int __id1 = userId != null ? __ID_userId : 0;
        String devId = entity.getDevId();
        int __id2 = devId != null ? __ID_devId : 0;
        String childId = entity.getChildId();
        int __id3 = childId != null ? __ID_childId : 0;
        Integer alert = entity.getAlert();
        int __id4 = alert != null ? __ID_alert : 0;
        Integer rateAlert = entity.getRateAlert();
        int __id5 = rateAlert != null ? __ID_rateAlert : 0;
        Integer rateAlertLow = entity.getRateAlertLow();
        int __id6 = rateAlertLow != null ? __ID_rateAlertLow : 0;
        Integer rateAlertHigh = entity.getRateAlertHigh();
        int __id7 = rateAlertHigh != null ? __ID_rateAlertHigh : 0;
        Integer bloodOxygenAlert = entity.getBloodOxygenAlert();
        int __id8 = bloodOxygenAlert != null ? __ID_bloodOxygenAlert : 0;
        Integer bloodOxygenThreshold = entity.getBloodOxygenThreshold();
        int __id9 = bloodOxygenThreshold != null ? __ID_bloodOxygenThreshold : 0;

        // Slots go in order: three strings, an unused slot given 0 and null, the six Integer
        // values each paired with its id, then zeros for the remaining slots. Guarding each value
        // with its id avoids unboxing a null Integer: a null alert gives __id4 0 and value 0,
        // whereas passing alert directly would throw NullPointerException.
        collect313311(cursor, 0, 1, __id1, userId, __id2, devId, __id3, childId, 0, null,
                __id4, __id4 != 0 ? alert : 0,
                __id5, __id5 != 0 ? rateAlert : 0,
                __id6, __id6 != 0 ? rateAlertLow : 0,
                __id7, __id7 != 0 ? rateAlertHigh : 0,
                __id8, __id8 != 0 ? bloodOxygenAlert : 0,
                __id9, __id9 != 0 ? bloodOxygenThreshold : 0,
                0, 0, 0, 0);

        // A null id is sent as 0, which makes the store assign a new id; a non-null id is sent as
        // is.
        Long id = entity.getId();
        Integer alarmSound = entity.getAlarmSound();
        int __id10 = alarmSound != null ? __ID_alarmSound : 0;
        // alarmSound alone goes in the first of four numeric slot pairs of this call; the
        // remaining pairs are zeros.
        long insertId = collect004000(cursor, id != null ? id : 0, 2,
                __id10, __id10 != 0 ? alarmSound : 0, 0, 0, 0, 0, 0, 0);

        // Writing the id back lets later puts of this object update the same record; setId also
        // records "id" as modified.
        entity.setId(insertId);
        return insertId;
    }

    /**
     * Creates a cursor for a given transaction and native cursor handle; SockSettingEntity_ keeps
     * one instance as its cursor factory.
     */
    static final class Factory implements CursorFactory<SockSettingEntity> {
        @Override
        public Cursor<SockSettingEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SockSettingEntityCursor(tx, cursor, boxStore);
        }
    }
}
