/*
 * Stores one notification as an entity built on BaseEntity. Each setter, besides assigning, adds
 * the field's name to getModifyField(), which tells a DAO which fields were set, and
 * NotificationService relies on this when it builds condition objects. The persisted fields come
 * first; the transient ones after them travel only with an entry in memory. The long constructor
 * assigns the fields directly, without the setters, so it leaves the modify set untouched, and it
 * turns the two numeric strings into ints with a fallback instead of throwing.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.repository.db.entity.BaseEntity;

/**
 * One notification of the message list: an alarm or event of a device, from the app's server, the
 * IoT cloud or the device over Bluetooth (dataOrigin), with the readings and limits it was raised
 * for. Stored in ObjectBox through NotificationInfoEntryCursor.
 */
public class NotificationInfoEntry extends BaseEntity {
    /**
     * A boxed Long, so an entry that was built but not yet saved or loaded can carry null here.
     */
    private Long id;
    private String msgIdInTuya;
    /**
     * Source of the entry; both the cloud constructor and NotificationService.save put 2 here.
     */
    private int dataOrigin;
    private String alarmType;
    private String msg;
    private String type;
    private String deviceId;
    private String clientId;
    /**
     * Replacement key: updateNotificationInfo deletes every stored entry with the same value
     * before adding the new one. save builds it as clientId followed by recordTime, e.g. "src" and
     * "1700" give "src1700"; the constructor takes it from eventId instead.
     */
    private String uniqueCode;
    /**
     * Kept as a string, but NotificationService reads it with Long.parseLong to pick the latest
     * entry and to apply the 30-day cut, so it must hold a whole number or those calls throw.
     */
    private String recordTime;
    private String recordTime2;
    private String svalue;
    private int isBle;
    /**
     * The list's selection flags are persisted like the other fields, not transient, so a saved
     * entry keeps whatever selection it had.
     */
    private boolean isSelect;
    private boolean isSelectToDelete;
    private String extend;
    private String bindStation;
    private int alertTypeBle;
    private String nickname;
    /**
     * Stored as an int; the transient babyId below is a separate string, and nothing in this class
     * keeps the two in step.
     */
    private int childId;
    private int posture;
    private int t_check;
    /**
     * The limits and readings are primitive floats, so one that was never set reads 0, the same as
     * a real 0.
     */
    private float t_low;
    private float t_high;
    private float h_low;
    private float h_high;
    private int deviceType;
    private int subType;
    private float value;
    private float before;
    private String attachPics;

    // Shown with the list but not stored: the child's id and name the entry belongs to, whether it
    // is an alarm, and how many times the cloud message repeated.
    private transient String babyId;
    private transient String name;
    private transient boolean isAlarm;
    private transient int count;

    public NotificationInfoEntry() {
    }

    /**
     * An entry for a message of the IoT cloud (dataOrigin 2), built from the message and the
     * fields of its media info.
     */
    public NotificationInfoEntry(String recordTime, String deviceType, String msgSrcId, String content, String devId,
                                 String gwId, String alarmType, String alarmName, int count, String pic, String eventId,
                                 String timePlay, String isJump, String subtype, String iotClass, String extend,
                                 String babyId, String msgId, String mediaMsgSrcId) {
        this.dataOrigin = 2;
        this.recordTime = recordTime;
        // A null or non-numeric type becomes -1 instead of throwing, after trimming, e.g. " 6 "
        // gives 6 and "x" gives -1, so a missing type stays distinct from 0.
        this.deviceType = parseInt(deviceType, -1);
        // The message source becomes clientId, the key NotificationService matches on for the
        // latest entry and the 30-day list.
        this.clientId = msgSrcId;
        this.msg = content;
        this.deviceId = devId;
        // Several arguments land in fields with other names: gwId in bindStation, eventId in
        // uniqueCode, timePlay in recordTime2 and iotClass in type.
        this.bindStation = gwId;
        this.alarmType = alarmType;
        // Name and count go into transient fields, so they are gone once the entry has been stored
        // and read back.
        this.name = alarmName;
        this.count = count;
        this.attachPics = pic;
        this.uniqueCode = eventId;
        this.recordTime2 = timePlay;
        // Unlike deviceType, a bad or missing subtype falls back to 0.
        this.subType = parseInt(subtype, 0);
        this.type = iotClass;
        this.extend = extend;
        this.babyId = babyId;
        // deleteNotificationInfos removes stored entries by this id, with one condition per id.
        this.msgIdInTuya = msgId;
    }

    /**
     * Null gives the fallback, the value is trimmed before parsing, and anything Integer.parseInt
     * rejects gives the fallback too, including numbers past the int range such as "3000000000".
     */
    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String getBabyId() {
        return babyId;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setBabyId(String babyId) {
        this.babyId = babyId;
        getModifyField().add("babyId");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        getModifyField().add("name");
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
        getModifyField().add("isAlarm");
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        getModifyField().add("count");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public String getMsgIdInTuya() {
        return msgIdInTuya;
    }

    public void setMsgIdInTuya(String msgIdInTuya) {
        this.msgIdInTuya = msgIdInTuya;
        getModifyField().add("msgIdInTuya");
    }

    public int getDataOrigin() {
        return dataOrigin;
    }

    public void setDataOrigin(int dataOrigin) {
        this.dataOrigin = dataOrigin;
        getModifyField().add("dataOrigin");
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
        getModifyField().add("alarmType");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        getModifyField().add("msg");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        getModifyField().add("type");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        getModifyField().add("deviceId");
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        getModifyField().add("clientId");
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
        // A condition built with this setter has uniqueCode in its modify set, which is what the
        // condition in updateNotificationInfo uses.
        getModifyField().add("uniqueCode");
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
        getModifyField().add("recordTime");
    }

    public String getRecordTime2() {
        return recordTime2;
    }

    public void setRecordTime2(String recordTime2) {
        this.recordTime2 = recordTime2;
        getModifyField().add("recordTime2");
    }

    public String getSvalue() {
        return svalue;
    }

    public void setSvalue(String svalue) {
        this.svalue = svalue;
        getModifyField().add("svalue");
    }

    public int getIsBle() {
        return isBle;
    }

    public void setIsBle(int isBle) {
        this.isBle = isBle;
        getModifyField().add("isBle");
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        getModifyField().add("isSelect");
    }

    public boolean isSelectToDelete() {
        return isSelectToDelete;
    }

    public void setSelectToDelete(boolean isSelectToDelete) {
        this.isSelectToDelete = isSelectToDelete;
        getModifyField().add("isSelectToDelete");
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
        getModifyField().add("extend");
    }

    public String getBindStation() {
        return bindStation;
    }

    public void setBindStation(String bindStation) {
        this.bindStation = bindStation;
        getModifyField().add("bindStation");
    }

    public int getAlertTypeBle() {
        return alertTypeBle;
    }

    public void setAlertTypeBle(int alertTypeBle) {
        this.alertTypeBle = alertTypeBle;
        getModifyField().add("alertTypeBle");
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        getModifyField().add("nickname");
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
        getModifyField().add("childId");
    }

    public int getPosture() {
        return posture;
    }

    public void setPosture(int posture) {
        this.posture = posture;
        getModifyField().add("posture");
    }

    public int getT_check() {
        return t_check;
    }

    public void setT_check(int t_check) {
        this.t_check = t_check;
        getModifyField().add("t_check");
    }

    public float getT_low() {
        return t_low;
    }

    public void setT_low(float t_low) {
        this.t_low = t_low;
        getModifyField().add("t_low");
    }

    public float getT_high() {
        return t_high;
    }

    public void setT_high(float t_high) {
        this.t_high = t_high;
        getModifyField().add("t_high");
    }

    public float getH_low() {
        return h_low;
    }

    public void setH_low(float h_low) {
        this.h_low = h_low;
        getModifyField().add("h_low");
    }

    public float getH_high() {
        return h_high;
    }

    public void setH_high(float h_high) {
        this.h_high = h_high;
        getModifyField().add("h_high");
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        // Any int is taken here; the -1 for a missing type comes only from the cloud constructor's
        // fallback.
        getModifyField().add("deviceType");
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
        getModifyField().add("subType");
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        getModifyField().add("value");
    }

    public float getBefore() {
        return before;
    }

    public void setBefore(float before) {
        this.before = before;
        getModifyField().add("before");
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
        getModifyField().add("attachPics");
    }
}
