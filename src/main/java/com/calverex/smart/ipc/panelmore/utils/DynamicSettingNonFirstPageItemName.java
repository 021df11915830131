/*
 * Defines the fixed string keys for setting items that sit below the first-level settings page, so
 * other code can refer to an item by a shared constant instead of a repeated literal. The class
 * has no behaviour: its private constructor blocks instances, and every field is a public static
 * final String. Each key is compared as an exact string, so the mixed prefixes and casings
 * (camerasetting_, cameraSetting_, cameraSettingBasic_, cameraSettingMonitor_) are part of the
 * value. Changing any one of them breaks every lookup that expects the old text.
 */
package com.calverex.smart.ipc.panelmore.utils;

/**
 * title: 非一级页面的Item Name常量定义
 */
public final class DynamicSettingNonFirstPageItemName {

    /**
     * The private constructor means the class only serves as a holder for the static keys below
     * and is never instantiated.
     */
    private DynamicSettingNonFirstPageItemName() {}

    /**
     * 电量满电推送
     */
    public static final String ELECTRIC_FULL_POWER_PUSH = "camerasetting_electric_power_push";
    /**
     * These keys use the cameraSettingBasic_ prefix with an Item suffix rather than the lowercase
     * camerasetting_ form. Copy them exactly as written, because string matching is
     * case-sensitive.
     */
    public static final String TALK_MODE = "cameraSettingBasic_talkModeItem";
    public static final String MIRROR = "cameraSettingBasic_mirrorItem";
    public static final String WDR = "cameraSettingBasic_wdrItem";
    public static final String CALIBRATION = "cameraSettingBasic_calibrationItem";
    public static final String ANTI_FLICKER = "cameraSettingBasic_antiFlickerItem";

    /**
     * The HEADER_ keys form their own group, separate from the FUNC_ item keys. Each value repeats
     * the constant name in lowercase after the camerasetting_ prefix.
     */
    public static final String HEADER_ALARM_TIMER_SETTINGS = "camerasetting_header_alarm_timer_settings";
    public static final String HEADER_ALARM_TYPE_MOTION_DETECTED = "camerasetting_header_alarm_type_motion_detected";
    public static final String HEADER_SOUND_DETECTED_SWITCH_SETTINGS = "camerasetting_header_sound_detected_switch_settings";
    public static final String HEADER_SETTINGS_DEVICE_MIC = "camerasetting_header_settings_device_mic";

    /**
     * The FUNC_ names do not always match their values. FUNC_DOORBELL_RING_SETTING, for example,
     * uses the cameraSetting_ casing while its neighbours use camerasetting_. Code that matches on
     * these keys sees only the value.
     */
    public static final String FUNC_RECORD_ALARM_TIMER = "camerasetting_record_alarm_timer";
    public static final String FUNC_DOORBELL_RING_REMOVE = "camerasetting_doorbell_ring_remove";
    public static final String FUNC_DOORBELL_RING_SETTING = "cameraSetting_doorbell_ring_setting";

    /**
     * The six INDOOR_RECEIVER_ keys share one prefix and differ only in their last word. A new key
     * in this group has to stay distinct from these.
     */
    public static final String INDOOR_RECEIVER_VOL = "camerasetting_indoor_receiver_vol";
    public static final String INDOOR_RECEIVER_LIGHT = "camerasetting_indoor_receiver_light";
    public static final String INDOOR_RECEIVER_BEEP = "camerasetting_indoor_receiver_beep";
    public static final String INDOOR_RECEIVER_BEEP_CYCLE = "camerasetting_indoor_receiver_beep_cycle";
    public static final String INDOOR_RECEIVER_DISTURB = "camerasetting_indoor_receiver_disturb";
    public static final String INDOOR_RECEIVER_CONNECT = "camerasetting_indoor_receiver_connect";

    /** 监测报警间隔 */
    public static final String MONITOR_ALARM_INTERVAL = "cameraSettingMonitor_monitorAlarmIntervalItem";
    /** 本地开启时间 */
    public static final String MONITOR_LOCAL_OPEN_TIME = "cameraSettingMonitor_monitorLocalOpenTimeItem";
    /** 监测开启时间 */
    public static final String MONITOR_OPEN_TIME = "cameraSettingMonitor_monitorOpenTimeItem";
    /** 监测录制时间 */
    public static final String MONITOR_RECORDING_TIME = "cameraSettingMonitor_monitorRecordingTimeItem";
    /** 监测灵敏度等级 */
    public static final String MONITOR_SENSITIVITY = "cameraSettingMonitor_monitorSensitivityItem";
    /**
     * This key has no description of its own. Its value differs from MONITOR_SENSITIVITY only by
     * the word Sound, so the two must not be swapped.
     */
    public static final String MONITOR_SOUND_SENSITIVITY = "cameraSettingMonitor_monitorSoundSensitivityItem";
    /** 警报间隔 */
    public static final String ALARM_INTERVAL = "cameraSettingMonitor_alarmIntervalItem";

    /**
     * All five smart-frame constants carry a MONITOR_ prefix in their names, but their values
     * start with camerasetting_smart_frame instead of cameraSettingMonitor_.
     */
    public static final String MONITOR_SMART_FRAME = "camerasetting_smart_frame";
    public static final String MONITOR_SMART_FRAME_COLOR = "camerasetting_smart_frame_color";
    public static final String MONITOR_SMART_FRAME_STYLE = "camerasetting_smart_frame_style";
    public static final String MONITOR_SMART_FRAME_WIDTH = "camerasetting_smart_frame_width";
    public static final String MONITOR_SMART_FRAME_FPS = "camerasetting_smart_frame_fps";

    /** SDCARD 卸载 */
    public static final String FUNC_SDCARD_UMOUNT = "camerasetting_sdcard_umount";

    /**
     * FUNC_CONVIF_IP and FUNC_ONVIF_CHANGE_PWD have different name stems. Each value matches its
     * own name, so callers must use the exact constant they mean.
     */
    public static final String FUNC_CONVIF_IP = "camerasetting_convif_ip";
    public static final String FUNC_ONVIF_CHANGE_PWD = "camerasetting_onvif_change_pwd";
    public static final String FUNC_STORAGE_RECORD_MAX = "camerasetting_storage_record_max";
    /** 门铃铃声 */
    public static final String FUNC_STACION_DOORBELL_RINGTONE = "cameraSetting_doorbell_ringtone";
    public static final String FUNC_VOICE_MANAGER = "camerasetting_voice_manager";
    public static final String FUNC_VOICE_MANAGER_SET = "camerasetting_voice_manager_set";
    public static final String FUNC_TALK_MODE_CHOOSE = "camerasetting_talk_mode_choose";
    public static final String FUNC_VOICE_MIC_SENSITIVITY = "camerasetting_voice_mic_sensitivity";

    public static final String FUNC_BELL_CHIME = "camerasetting_bell_chime";
    /**
     * FUNC_RECORD_MODEL maps to the value cameraSetting_record_setting, not to a record_model
     * string.
     */
    public static final String FUNC_RECORD_MODEL = "cameraSetting_record_setting";

    public static final String FUNC_ONVIF_MODE = "cameraSetting_onvif_mode";

    /**
     * The station keys at the end use the lowercase camerasetting_ prefix throughout. That differs
     * from the cameraSetting_ casing in the doorbell and onvif keys just above.
     */
    public static final String FUNC_STATION_DETECTION_ALARM_SOUND = "camerasetting_station_detection_alarm_sound";
    public static final String FUNC_IPC_PIR_SWITCH = "camerasetting_ipc_pir_switch";
    public static final String FUNC_RINGTONE = "camerasetting_ringtone";
    public static final String FUNC_STATION_DOORBELL_SWITCH = "camerasetting_station_doorbell_switch";
    public static final String FUNC_DOORBELL_RING_SOUNDS = "camerasetting_doorbell_ringsounds";
    public static final String FUNC_STATION_DETECTION_ALARM_SWITCH = "camerasetting_station_detection_alarm_switch";
    public static final String FUNC_DOORBELL_MESSAGE_LENGTH = "camerasetting_doorbell_message_length";
}
