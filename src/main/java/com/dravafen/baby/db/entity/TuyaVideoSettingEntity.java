/*
 * Holds one record of camera video settings, keyed by user, device, child and uuid strings and
 * stamped with a server sync time. Most settings are nullable Integer codes, and null means the
 * value has never been set. Each setter stores its value and then adds the field's own name to the
 * collection from getModifyField(), so a caller can tell which fields were assigned after the
 * object was built. Three boolean helpers read the raw codes: privateModeOpen, sdcardAvailable and
 * isMotionDetectionOpen. Each treats null as "off" or "unavailable" rather than unboxing it.
 */
package com.dravafen.baby.db.entity;

import com.dravafen.baby.db.annotations.BoxUnique;
import com.dravafen.repository.db.entity.BaseEntity;

public class TuyaVideoSettingEntity extends BaseEntity {

    /**
     * A boxed Long, so it stays null until setId is called; unlike the other fields it has no
     * describing comment, but its setter records "id" in the same way.
     */
    private Long id;
    /**
     * 时间
     */
    private long syncFromServerTimestamp;
    /**
     * 是否静音
     */
    private Integer mute;
    /**
     * 清晰度
     */
    private Integer clarity;

    @BoxUnique
    private String userId;
    @BoxUnique
    private String devId;//涂鸦设备ID

    @BoxUnique
    private String childId;
    /**
     * 画中画开关
     */
    private Integer pipSwitch;
    /**
     * 隐私模式
     */
    private Integer privateSwitch;
    /**
     * 低电阈值
     */
    private Integer lowPowerThreshold;
    /**
     * 设备音量
     */
    private Integer deviceVolume;
    /**
     * 指示灯，开启/关闭
     */
    private Integer indicatorSwitch;
    /**
     * 翻转
     */
    private Integer flip;
    /**
     * 时间水印，开启/关闭
     */
    private Integer waterMarkSwitch;
    /**
     * 夜视
     */
    private Integer nightVision;
    /**
     * 云台跟随移动追踪，开启/关闭
     */
    private Integer motionTrackingSwitch;
    /**
     * 移动侦测，开启/关闭
     */
    private Integer motionSwitch;
    /**
     * 移动侦测(被动红外PIR)
     */
    private Integer pirSwitch;
    /**
     * 移动侦测灵敏度
     */
    private Integer motionSensitivity;
    /**
     * 人形检测，开启/关闭
     */
    private Integer personDetectionSwitch;
    /**
     * 活动区域
     */
    private String activityZone;
    /**
     * 警笛
     */
    private Integer sirenAlarmSwitch;
    /**
     * 啼哭检测，开启/关闭
     */
    private Integer soundDetectionSwitch;
    /**
     * 啼哭检测灵敏度
     */
    private Integer soundSensitivity;
    /**
     * SD卡状态
     */
    private Integer sdcardStatus;
    /**
     * 本地录制
     */
    private Integer localRecordSwitch;
    /**
     * 录像模式
     */
    private Integer localRecordMode;

    @BoxUnique
    private String uuid;

    /**
     * The only primitive setting, so an unset instance reads 0 here, while every Integer setting
     * reads null.
     */
    public long getSyncFromServerTimestamp() {
        return syncFromServerTimestamp;
    }

    // Each setter records its field, as EntityFieldSetAspect does for the entities that were woven.
    public void setSyncFromServerTimestamp(long syncFromServerTimestamp) {
        this.syncFromServerTimestamp = syncFromServerTimestamp;
        // The recorded string must match the field name exactly; renaming the field means changing
        // this literal too, because nothing in this class links the two.
        getModifyField().add("syncFromServerTimestamp");
    }

    public Integer getMute() {
        return mute;
    }

    public void setMute(Integer mute) {
        this.mute = mute;
        getModifyField().add("mute");
    }

    public Integer getClarity() {
        return clarity;
    }

    public void setClarity(Integer clarity) {
        this.clarity = clarity;
        getModifyField().add("clarity");
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        getModifyField().add("id");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        getModifyField().add("userId");
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
        getModifyField().add("devId");
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
        getModifyField().add("childId");
    }

    public Integer getPipSwitch() {
        return pipSwitch;
    }

    public void setPipSwitch(Integer pipSwitch) {
        this.pipSwitch = pipSwitch;
        getModifyField().add("pipSwitch");
    }

    public Integer getPrivateSwitch() {
        return privateSwitch;
    }

    /**
     * Only a stored code of exactly 1 counts as open; null, 0 and any other code give false. For
     * example, privateSwitch = 2 returns false. The null check comes first so that the comparison
     * with the int literal, which unboxes, cannot throw.
     */
    public boolean privateModeOpen() {
        return privateSwitch != null && privateSwitch == 1;
    }

    /**
     * Whatever code is stored here is what privateModeOpen later tests against 1.
     */
    public void setPrivateSwitch(Integer privateSwitch) {
        this.privateSwitch = privateSwitch;
        getModifyField().add("privateSwitch");
    }

    public Integer getLowPowerThreshold() {
        return lowPowerThreshold;
    }

    public void setLowPowerThreshold(Integer lowPowerThreshold) {
        this.lowPowerThreshold = lowPowerThreshold;
        getModifyField().add("lowPowerThreshold");
    }

    public Integer getDeviceVolume() {
        return deviceVolume;
    }

    public void setDeviceVolume(Integer deviceVolume) {
        this.deviceVolume = deviceVolume;
        getModifyField().add("deviceVolume");
    }

    public Integer getIndicatorSwitch() {
        return indicatorSwitch;
    }

    public void setIndicatorSwitch(Integer indicatorSwitch) {
        this.indicatorSwitch = indicatorSwitch;
        getModifyField().add("indicatorSwitch");
    }

    public Integer getFlip() {
        return flip;
    }

    public void setFlip(Integer flip) {
        this.flip = flip;
        getModifyField().add("flip");
    }

    public Integer getWaterMarkSwitch() {
        return waterMarkSwitch;
    }

    public void setWaterMarkSwitch(Integer waterMarkSwitch) {
        this.waterMarkSwitch = waterMarkSwitch;
        getModifyField().add("waterMarkSwitch");
    }

    public Integer getNightVision() {
        return nightVision;
    }

    public void setNightVision(Integer nightVision) {
        this.nightVision = nightVision;
        getModifyField().add("nightVision");
    }

    public Integer getMotionTrackingSwitch() {
        return motionTrackingSwitch;
    }

    public void setMotionTrackingSwitch(Integer motionTrackingSwitch) {
        this.motionTrackingSwitch = motionTrackingSwitch;
        getModifyField().add("motionTrackingSwitch");
    }

    public Integer getMotionSwitch() {
        return motionSwitch;
    }

    /**
     * Read by isMotionDetectionOpen, where only the code 1 counts as on.
     */
    public void setMotionSwitch(Integer motionSwitch) {
        this.motionSwitch = motionSwitch;
        getModifyField().add("motionSwitch");
    }

    public Integer getPirSwitch() {
        return pirSwitch;
    }

    /**
     * Read by isMotionDetectionOpen, where any non-null code other than 0 counts as on.
     */
    public void setPirSwitch(Integer pirSwitch) {
        this.pirSwitch = pirSwitch;
        getModifyField().add("pirSwitch");
    }

    public Integer getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(Integer motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
        getModifyField().add("motionSensitivity");
    }

    public Integer getPersonDetectionSwitch() {
        return personDetectionSwitch;
    }

    public void setPersonDetectionSwitch(Integer personDetectionSwitch) {
        this.personDetectionSwitch = personDetectionSwitch;
        getModifyField().add("personDetectionSwitch");
    }

    public String getActivityZone() {
        return activityZone;
    }

    /**
     * Kept as an opaque String; this class never parses or validates its content.
     */
    public void setActivityZone(String activityZone) {
        this.activityZone = activityZone;
        getModifyField().add("activityZone");
    }

    public Integer getSirenAlarmSwitch() {
        return sirenAlarmSwitch;
    }

    public void setSirenAlarmSwitch(Integer sirenAlarmSwitch) {
        this.sirenAlarmSwitch = sirenAlarmSwitch;
        getModifyField().add("sirenAlarmSwitch");
    }

    public Integer getSoundDetectionSwitch() {
        return soundDetectionSwitch;
    }

    public void setSoundDetectionSwitch(Integer soundDetectionSwitch) {
        this.soundDetectionSwitch = soundDetectionSwitch;
        getModifyField().add("soundDetectionSwitch");
    }

    public Integer getSoundSensitivity() {
        return soundSensitivity;
    }

    public void setSoundSensitivity(Integer soundSensitivity) {
        this.soundSensitivity = soundSensitivity;
        getModifyField().add("soundSensitivity");
    }

    public Integer getSdcardStatus() {
        return sdcardStatus;
    }

    /**
     * sdcardAvailable derives its result from this code, so storing null makes the card read as
     * unavailable.
     */
    public void setSdcardStatus(Integer sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
        getModifyField().add("sdcardStatus");
    }


    public Integer getLocalRecordSwitch() {
        return localRecordSwitch;
    }

    public void setLocalRecordSwitch(Integer localRecordSwitch) {
        this.localRecordSwitch = localRecordSwitch;
        getModifyField().add("localRecordSwitch");
    }

    public Integer getLocalRecordMode() {
        return localRecordMode;
    }

    public void setLocalRecordMode(Integer localRecordMode) {
        this.localRecordMode = localRecordMode;
        getModifyField().add("localRecordMode");
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
        getModifyField().add("uuid");
    }

    // 状态2和5表示SD卡不可用
    public boolean sdcardAvailable() {
        // A null sdcardStatus, not yet set, counts as unavailable; the null check keeps the
        // unboxing from throwing. Any other status than 2 or 5 counts as available, including
        // codes not listed anywhere.
        return sdcardStatus != null && sdcardStatus != 2 && sdcardStatus != 5;
    }

    /**
     * True when motionSwitch is exactly 1, or when pirSwitch is any non-null non-zero code; the
     * two fields are judged by different rules. For example, motionSwitch = 2 with pirSwitch =
     * null gives false, while motionSwitch = 0 with pirSwitch = 3 gives true. When both are null
     * the result is false. The null checks guard each unboxing, and || stops at the first true
     * branch.
     */
    public boolean isMotionDetectionOpen() {
        return (motionSwitch != null && motionSwitch == 1)
                || (pirSwitch != null && pirSwitch != 0);
    }
}
