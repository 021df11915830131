/*
 * Lists the setting row tags the camera settings screen knows, each constant wrapping the string
 * that a function reports as its dynamic type name. DynamicSettingManagerV2 turns these constants,
 * in declaration order, into the default row order. Moving a constant here therefore moves its row
 * on screen, unless a custom sorter reorders the tags. Tags are matched as exact strings, so the
 * mixed CameraSetting_ and cameraSetting_ prefixes must stay exactly as written.
 */
package com.calverex.smart.ipc.panelmore.utils;

public enum DynamicSettingItemName {
    /**
     * setting main item
     */
    FROM("CameraSetting_besharedItem"),
    ICON("cameraSetting_iconInfoItem"),
    INFO("cameraSetting_infoItem"),
    AUTO("cameraSetting_autoItem"),
    NETWORK("cameraSetting_networkItem"),
    THING_MALL("cameraSetting_thingMall"),
    THIRD_PARTY_HEADER("cameraSetting_thirdPartyHeaderItem"),
    THIRD_PARTY("cameraSetting_thirdPartyItem"),

    /**
     * device basic setting item
     */
    BASIC_HEADER("cameraSetting_basicSectionHeaderCfgItem"),
    PRIVATE_MODE("cameraSetting_privateModeCfgItem"),
    BASIC_FUNC("cameraSetting_basicFuncCfgItem"),
    /**
     * Night vision
     */
    NIGHT_VISION("cameraSetting_nightvisionCfgItem"),
    /**
     * infrared lamp
     */
    NIGHT("cameraSetting_irNightCfgItem"),

    /**
     * display setting
     */
    DISPLAY_SETTING("cameraSetting_displaySettingCfgItem"),

    /**
     * sound setting
     */
    SOUND("cameraSetting_soundCfgItem"),
    /**
     * working mode
     */
    WORK_MODE("cameraSetting_workModeCfgItem"),
    /**
     * Collision alarm(dashboard camera 行车记录仪)
     */
    COLLISION_ALERT("CameraSetting_collision_alert"),

    /**
     * Notification
     */
    NOTIFICARION("CameraSetting_notification"),

    /**
     * fone speaker volume
     */
    RECORDER_SPEAKER_VOL("cameraSetting_recorderSpeakerVolume"),

    /**
     * fone auto turn off screen
     */
    AUTO_TURN_OFF_SCREEN("cameraSetting_autoTurnOffScreen"),
    /**
     * Row order follows declaration order, so these entries come after the basic section rows
     * above and before the advanced section header.
     */
    LIGHT("CameraSetting_indicatorLightItem"),
    /**
     * Each entry ending in HEADER sits directly before the rows of its section, which keeps a
     * header ahead of its items in the default order.
     */
    ADVANCE_HEADER("cameraSetting_advanceSectionHeaderCfgItem"),
    AP_MODE("CameraSetting_apModeItem"),
    SOUND_DETECTED("CameraSetting_soundDetectedItem"),
    DETECT("cameraSetting_detectCfgItem"),
    RECORDING_TIME("CameraSetting_recording_time"),// 事件录制时长
    PARKING_MODE("CameraSetting_parking_mode"),
    PRIVACY_ZONE("CameraSetting_privacyZone"),
    PIR_FUNC("cameraSetting_pirFuncCfgItem"),
    PIR_SET("cameraSetting_pirSetItem"),
    POWER("cameraSetting_powerCfgItem"),
    BELL("cameraSetting_bellCfgItem"),
    SIREN("cameraSetting_sirenSettingCfgItem"),

    /**
     * These rows continue the advanced section, since no further header appears before
     * GATEWAY_HEADER.
     */
    VIDEO_LAYOUT("cameraSetting_videoLayoutCfgItem"),
    PRESENT("cameraSetting_presentPointCfgItem"),
    ON_VIF("cameraSetting_onvifCfgItem"),
    UNLOCK("CameraSetting_unlockItem"),
    ANTI_DISMANTLE("CameraSetting_antiDismantle"),
    SCREEN_SETTING_FUN("camerasetting_screen_set"),
    RINGTONE_SETTING_FUN("cameraSetting_ringtone_settings"),
    DOORBELL_MESSAGE("cameraSetting_doorbell_message"),
    INDOOR_RECEIVER("cameraSetting_indoor_receiver"),

    /**
     * car inspection
     */
    CAR_INSPECTION("cameraSetting_carInspection"),

    NON_CAR_INSPECTION("cameraSetting_nonCarInspection"),

    EMERGENCY_VIDEO_SENSITIVITY("cameraSetting_emergencyVideoSensitivity"),

    /**
     * 车载延时摄影
     */
    TIME_LAPSE_VIDEO("cameraSetting_timeLapseVideo"),

    CAR_AHEAD("cameraSetting_carAhead"),

    WARNING_AHEAD("cameraSetting_warningAhead"),

    TRAFFIC_LIGHT_RECOGNITION("cameraSetting_trafficLightRecognition"),

    SPEED_LIMIT_SIGN("cameraSetting_speedLimitSign"),

    /**
     * The station rows still fall within the advanced section in the default order.
     */
    STATION_DETECTION("cameraSetting_stationDetectionItem"),

    STATION_DOORBELL("cameraSetting_stationDoorbellItem"),

    /**
     * 云盘式摄像头
     */
    CLOUD_DISK("CameraSetting_cloudDisk"),

    /**
     * sub gateway setting section
     */
    GATEWAY_HEADER("cameraSetting_gatewaySectionHeaderCfgItem"),
    GATEWAY("cameraSetting_gatewayCfgItem"),
    /**
     * storage setting section
     */
    STORAGE_HEADER("cameraSetting_storageSectionHeaderCfgItem"),
    STORAGE("cameraSetting_storageCfgItem"),

    /**
     * record setting section
     */
    RECORD_HEADER("cameraSetting_recordSectionHeaderCfgItem"),
    RECORD("cameraSetting_recordCfgItem"),

    /**
     * PLAYBACK_SETTING follows the record rows, so in the default order it comes after them under
     * the record header.
     */
    PLAYBACK_SETTING("camerasetting_playback_setting"),

    /**
     * face detection section
     */
    FACE_HEADER("cameraSetting_faceSectionHeaderCfgItem"),
    FACE("cameraSetting_faceCfgItem"),

    /**
     * value-added service
     */
    VALUE_ADD_HEADER("cameraSetting_valueAddedSectionHeaderCfgItem"),
    VALUE_ADD("cameraSetting_valueAddedCfgItem"),
    /**
     * The call and message service rows follow VALUE_ADD under the value-added header.
     */
    VALUE_ADD_CALL_SERVICE("cameraSetting_phoneVoiceServiceCfgItem"),
    VALUE_ADD_SMS("cameraSetting_messageServiceCfgItem"),

    /**
     * offline section
     */
    OFFLINE_HEADER("cameraSetting_offlineSectionHeaderCfgItem"),
    OFFLINE("cameraSetting_offlineCfgItem"),

    /**
     * Other section
     */
    OTHER_HEADER("cameraSetting_otherSectionHeaderCfgItem"),
    FEEDBACK("cameraSetting_feedbackCfgItem"),
    SHARE("cameraSetting_shareDeviceCfgItem"),
    ADD_TO_HOME("cameraSetting_addToHomeCfgItem"),
    FIRWARE("cameraSetting_firmwareCfgItem"),
    PC_CLIENT("cameraSetting_pcClient"),
    /**
     * This is the last row of the other section, and the system rows that follow have no header
     * entry of their own.
     */
    OTHER_SPACE_ITEM("cameraSetting_otherSpaceItem"),

    /**
     * system section
     */
    RESET_PWD("CameraSetting_resetPwdItem"),
    RESTART("cameraSetting_restartCfgItem"),
    /**
     * REMOVE is the final constant, so its tag is the last one in the default order.
     */
    REMOVE("CameraSetting_removeCfgItem");


    /**
     * Holds the tag string returned by getName. Lookups compare this string, not the enum's
     * name(), against function type names.
     */
    private String name;

    DynamicSettingItemName(String tag) {
        this.name = tag;
    }

    public String getName() {
        return name;
    }
}
