/*
 * Holds a settings record with user, device and child ids, alert values, heart-rate limits,
 * blood-oxygen values and an alarm sound, all as nullable wrappers. Getters return fields as
 * stored, and each setter also adds the field's name to the collection from getModifyField(),
 * recording which fields were set. SockSettingEntityCursor reads the values through the getters
 * when writing and stores the assigned id back through setId.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

/**
 * 设置
 *
 */
public class SockSettingEntity extends BaseEntity {

    /**
     * Null until the entity is first put; the cursor then passes the assigned id to setId.
     */
    private Long id;

    @BoxUnique
    private String userId;

    @BoxUnique
    private String devId;

    @BoxUnique
    private String childId;

    // 告警
    private Integer alert;

    // 心率超过告警
    private Integer rateAlert;

    // 血氧告警
    private Integer bloodOxygenAlert;

    // 心率低位
    private Integer rateAlertLow;

    // 心率高位
    private Integer rateAlertHigh;

    // 血氧告警阈值
    private Integer bloodOxygenThreshold;

    // 告警声音
    private Integer alarmSound;


    /**
     * Values never set stay null, and the cursor marks a null value with property id 0 rather than
     * storing a number, so callers must allow for null here and in the other getters.
     */
    public Integer getAlert() {
        return this.alert;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setAlert( Integer alert) {
        this.alert = alert;
        getModifyField().add("alert");
    }

    public Integer getRateAlert() {
        return this.rateAlert;
    }

    public void setRateAlert( Integer rateAlert) {
        this.rateAlert = rateAlert;
        getModifyField().add("rateAlert");
    }

    public Integer getBloodOxygenAlert() {
        return this.bloodOxygenAlert;
    }

    public void setBloodOxygenAlert( Integer bloodOxygenAlert) {
        this.bloodOxygenAlert = bloodOxygenAlert;
        getModifyField().add("bloodOxygenAlert");
    }

    public Integer getRateAlertLow() {
        return this.rateAlertLow;
    }

    public void setRateAlertLow( Integer rateAlertLow) {
        this.rateAlertLow = rateAlertLow;
        getModifyField().add("rateAlertLow");
    }

    public Integer getRateAlertHigh() {
        return this.rateAlertHigh;
    }

    public void setRateAlertHigh( Integer rateAlertHigh) {
        this.rateAlertHigh = rateAlertHigh;
        getModifyField().add("rateAlertHigh");
    }

    public Integer getBloodOxygenThreshold() {
        return this.bloodOxygenThreshold;
    }

    public void setBloodOxygenThreshold( Integer bloodOxygenThreshold) {
        this.bloodOxygenThreshold = bloodOxygenThreshold;
        getModifyField().add("bloodOxygenThreshold");
    }

    public Integer getAlarmSound() {
        return this.alarmSound;
    }

    public void setAlarmSound( Integer alarmSound) {
        this.alarmSound = alarmSound;
        getModifyField().add("alarmSound");
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Also called by the cursor after each put, so a put records "id" as modified even when the id
     * is unchanged.
     */
    public void setId( Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId( String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }

    public String getDevId() {
        return this.devId;
    }

    public void setDevId( String devId) {
        this.devId = devId;
        getModifyField().add("devId");
    }

    public String getChildId() {
        return this.childId;
    }

    public void setChildId( String childId) {
        this.childId = childId;
        getModifyField().add("childId");
    }
}
