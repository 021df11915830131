/*
 * Writes NotificationInfoEntry objects into the ObjectBox store. put reads every property through
 * the entity's getters and passes them to the native cursor in six collect calls. The first call
 * is flagged PUT_FLAG_FIRST, and the last carries the object id and PUT_FLAG_COMPLETE. Property
 * ids and the id getter come from NotificationInfoEntry_, which also creates this cursor through
 * the nested Factory. The calls of one put must run in this order on the same cursor, and the id
 * returned by the final call is written back to the entity.
 */
package com.dravafen.baby.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing data in NotificationInfoEntry.
 */
public final class NotificationInfoEntryCursor extends Cursor<NotificationInfoEntry> {
    /**
     * Shared with NotificationInfoEntry_; it maps a null id to 0, which getId below relies on.
     */
    private static final NotificationInfoEntry_.NotificationInfoEntryIdGetter ID_GETTER = NotificationInfoEntry_.__ID_GETTER;

    /**
     * Each constant caches the property's schema id (the third Property argument), not its
     * ordinal; for example __ID_dataOrigin is 31 although dataOrigin sits at ordinal 2.
     */
    private final static int __ID_msgIdInTuya = NotificationInfoEntry_.msgIdInTuya.id;
    private final static int __ID_dataOrigin = NotificationInfoEntry_.dataOrigin.id;
    private final static int __ID_alarmType = NotificationInfoEntry_.alarmType.id;
    private final static int __ID_msg = NotificationInfoEntry_.msg.id;
    private final static int __ID_type = NotificationInfoEntry_.type.id;
    private final static int __ID_deviceId = NotificationInfoEntry_.deviceId.id;
    private final static int __ID_clientId = NotificationInfoEntry_.clientId.id;
    private final static int __ID_uniqueCode = NotificationInfoEntry_.uniqueCode.id;
    private final static int __ID_recordTime = NotificationInfoEntry_.recordTime.id;
    private final static int __ID_recordTime2 = NotificationInfoEntry_.recordTime2.id;
    private final static int __ID_svalue = NotificationInfoEntry_.svalue.id;
    private final static int __ID_isBle = NotificationInfoEntry_.isBle.id;
    private final static int __ID_isSelect = NotificationInfoEntry_.isSelect.id;
    private final static int __ID_isSelectToDelete = NotificationInfoEntry_.isSelectToDelete.id;
    private final static int __ID_extend = NotificationInfoEntry_.extend.id;
    private final static int __ID_bindStation = NotificationInfoEntry_.bindStation.id;
    private final static int __ID_alertTypeBle = NotificationInfoEntry_.alertTypeBle.id;
    private final static int __ID_nickname = NotificationInfoEntry_.nickname.id;
    private final static int __ID_childId = NotificationInfoEntry_.childId.id;
    private final static int __ID_posture = NotificationInfoEntry_.posture.id;
    private final static int __ID_t_check = NotificationInfoEntry_.t_check.id;
    private final static int __ID_t_low = NotificationInfoEntry_.t_low.id;
    private final static int __ID_t_high = NotificationInfoEntry_.t_high.id;
    private final static int __ID_h_low = NotificationInfoEntry_.h_low.id;
    private final static int __ID_h_high = NotificationInfoEntry_.h_high.id;
    private final static int __ID_deviceType = NotificationInfoEntry_.deviceType.id;
    private final static int __ID_subType = NotificationInfoEntry_.subType.id;
    private final static int __ID_value = NotificationInfoEntry_.value.id;
    private final static int __ID_before = NotificationInfoEntry_.before.id;
    private final static int __ID_attachPics = NotificationInfoEntry_.attachPics.id;

    /**
     * Instances are built by Factory around a native cursor handle tied to the given transaction;
     * the entity info passed up tells the base class which schema this cursor writes.
     */
    public NotificationInfoEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NotificationInfoEntry_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to the shared id getter, so an entity whose id is still null reports 0.
     */
    @Override
    public long getId(NotificationInfoEntry entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(NotificationInfoEntry entity) {
        String msgIdInTuya = entity.getMsgIdInTuya();
        // A property id of 0 leaves the slot empty, so a null string is skipped rather than
        // written; the same pattern guards every nullable string below.
        int __id2 = msgIdInTuya != null ? __ID_msgIdInTuya : 0;
        String alarmType = entity.getAlarmType();
        int __id4 = alarmType != null ? __ID_alarmType : 0;
        String msg = entity.getMsg();
        int __id6 = msg != null ? __ID_msg : 0;
        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

        // Each collect call has a fixed set of typed slots, so the 30 non-id properties are split
        // across six calls. Only this first call sets PUT_FLAG_FIRST, and the key argument stays 0
        // until the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, msgIdInTuya, __id4, alarmType, __id6, msg, __id7,
                type);

        String deviceId = entity.getDeviceId();
        int __id8 = deviceId != null ? __ID_deviceId : 0;
        String clientId = entity.getClientId();
        int __id9 = clientId != null ? __ID_clientId : 0;
        String uniqueCode = entity.getUniqueCode();
        int __id10 = uniqueCode != null ? __ID_uniqueCode : 0;
        String recordTime = entity.getRecordTime();
        int __id11 = recordTime != null ? __ID_recordTime : 0;

        collect400000(cursor, 0, 0, __id8, deviceId, __id9, clientId, __id10, uniqueCode, __id11,
                recordTime);

        String recordTime2 = entity.getRecordTime2();
        int __id12 = recordTime2 != null ? __ID_recordTime2 : 0;
        String svalue = entity.getSvalue();
        int __id13 = svalue != null ? __ID_svalue : 0;
        String extend = entity.getExtend();
        int __id16 = extend != null ? __ID_extend : 0;
        String bindStation = entity.getBindStation();
        int __id17 = bindStation != null ? __ID_bindStation : 0;

        collect400000(cursor, 0, 0, __id12, recordTime2, __id13, svalue, __id16, extend, __id17,
                bindStation);

        String nickname = entity.getNickname();
        int __id19 = nickname != null ? __ID_nickname : 0;
        String attachPics = entity.getAttachPics();
        int __id30 = attachPics != null ? __ID_attachPics : 0;

        // The first two string slots take nickname and attachPics, and the next two slots are
        // passed as 0/null. The numeric values fill the remaining slots in the order the method's
        // signature expects, so moving a property to another call means matching its slot type.
        collect313311(cursor, 0, 0, __id19, nickname, __id30, attachPics, 0, null, 0, null, __ID_dataOrigin, entity.getDataOrigin(), __ID_isBle, entity.getIsBle(), __ID_alertTypeBle, entity.getAlertTypeBle(), __ID_childId, entity.getChildId(), __ID_posture, entity.getPosture(), __ID_t_check, entity.getT_check(), __ID_t_low, entity.getT_low(), 0, 0);
        // Carries deviceType and subType, then the three float thresholds; the trailing zero pairs
        // mark unused slots.
        collect002033(cursor, 0, 0, __ID_deviceType, entity.getDeviceType(), __ID_subType, entity.getSubType(), __ID_t_high, entity.getT_high(), __ID_h_low, entity.getH_low(), __ID_h_high, entity.getH_high(), 0, 0, 0, 0, 0, 0);

        Long id = entity.getId();
        // Booleans are stored as 1 or 0. This final call sends the key and PUT_FLAG_COMPLETE. A
        // null id becomes 0, which asks the store for a new id, so a fresh entity might come back
        // with, say, 5, while an entity already holding 5 overwrites that record.
        long __assignedId = collect002033(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE, __ID_isSelect, entity.isSelect() ? 1 : 0, __ID_isSelectToDelete, entity.isSelectToDelete() ? 1 : 0, __ID_value, entity.getValue(), __ID_before, entity.getBefore(), 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a second put of the same object update the record rather than
        // insert a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Referenced from NotificationInfoEntry_.__CURSOR_FACTORY so the store can open cursors of
     * this type per transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<NotificationInfoEntry> {
        @Override
        public Cursor<NotificationInfoEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NotificationInfoEntryCursor(tx, cursor, boxStore);
        }
    }
}
