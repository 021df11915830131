/*
 * Holds shared keys, route names, status codes and limits for the camera UI, plus two display
 * helpers. The static block fills IPC_SETTINGS_ROUTERS once, when the class loads, from route-name
 * constants declared above it. translateTemperatureUnit turns a Celsius string into a display
 * label. It asks getCountryZipCode for a code found from the SIM country and the CountryCodes
 * string-array resource, formats in Fahrenheit for five specific codes, and appends a Celsius sign
 * otherwise. displayElectircValue maps a raw level to a rounded display step.
 */
package com.calverex.smart.camera.base.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calverex.smart.ipc.camera.ui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class Constants {

    /**
     * Private, so no instance can be made; every member is static.
     */
    private Constants() {
    }

    /**
     * These String and int fields are compile-time constants, so their values are copied into any
     * class that uses them when it is compiled; changing one needs those classes rebuilt before
     * they see the new value.
     */
    public static final String EXTRA_CAMERA_TYPE = "extra_camera_type";
    public static final String EXTRA_URI = "Uri";

    public static final String SPU_CAMERA_PANEL_GUIDE = "CameraPanelActivity_tip";
    public static final String SPU_CAMERA_PANEL_GUIDE_KEY = "isFirst";
    public static final String SPU_CAMERA_CLOUD_PANEL_GRID_KEY = "cloud_panel_grid";
    public static final String MODE_AP_SUPPORT = "mode_ap_support";
    public static final String PANEL_SHOW_MODE = "panel_show_mode";
    public static final String PANEL_SHOW_RENDER_MODE = "panel_show_render_mode";
    public static final String EXTRA_HAS_FORMART_SDCARD = "extra_has_formart_sdcard";
    public static final String EXTRA_FROM_NOTIFICATION_CLICK = "extra_from_Notification_click";
    /**
     * Paired with ASPECT_RATIO_DENO as 9 over 16; with int math the order matters, e.g. 1080 * 9 /
     * 16 gives 607 while 1080 / 16 * 9 gives 603.
     */
    public static final int ASPECT_RATIO_ELEMENT = 9;
    public static final int ASPECT_RATIO_DENO = 16;

    public static final int BT_STATUS_UNENABLE = 0;
    public static final int BT_STATUS_NORMAL = 1;
    public static final int BT_STATUS_SELECTED = 2;

    public static final int TIP_SUCCESS = 0;
    public static final int TIP_ERROR = 1;
    public static final int TIP_ALARM = 2;
    public static final int CAMERA_CLOUD_POINT_EDIT_NAME_LIMIT = 10;
    /**
     * A plain int whose unit is set by the code that reads it; 6 * 1000 on the next constant is
     * folded to 6000 when compiled.
     */
    public static final int DOORBELL_RING_TIMEOUT = 25000;
    public static final int DISMISS_CLOUD_TIP_DELAY_TIME = 6 * 1000;

    public static final int RESULT_UPGRADE_SUCC = 11100;
    public static final int RESULT_REMOVE_DEVICE = 11102;
    public static final int RESULT_RESTART_DEVICE = 11103;

    public static final int REQUEST_ACTIVITY_WIFI_CONNECT = 30003;

    public static final int NEW_PANEL_VERSION = 2;
    public static final int OLD_PANEL_VERSION = 1;

    public static final String CAMERA_CONFIG = "camera_config";
    public static final String IPC_DEV_TIME_ZONE = "ipc_dev_time_zone";
    public static final String IPC_CONFIG_DATA = "ipc_config";
    public static final String THING_LOG_ROUTE = "Route";
    public static final String THING_LOG_ACTION_ENTER = "Enter";
    public static final String THING_LOG_ACTION_START = "Start";
    public static final String THING_LOG_ACTION_STOP = "Stop";
    public static final String THING_LOG_PRE_CONNECT = "PreConnect";
    public static final String THING_LOG_PARAM_URL = "url_";

    /**
     * Several route strings differ from their constant names, e.g. ACTIVITY_CAMERA_ICON is
     * "dev_base_info" and ACTIVITY_IPC_PANEL is "cameraPanel", so refer to the constant rather
     * than building the string from its name.
     */
    public static final String ACTIVITY_CAMERA_PANEL = "camera_panel";
    public static final String ACTIVITY_CAMERA_PANEL_2 = "camera_panel_2";
    public static final String ACTIVITY_CAMERA_PANEL_3 = "ipc_camera_panel_3";
    public static final String ACTIVITY_RN_CAMERA_PANEL = "rn_camera_panel";
    public static final String ACTIVITY_TOCO_CAMERA_PANEL = "toco_camera_panel";
    public static final String ACTIVITY_DOORBELL_CAMERA_PANEL = "doorbell_camera_panel";
    public static final String ACTIVITY_CAMERA_PLAYBACK = "camera_playback_panel";
    public static final String ACTIVITY_DOORBELL_CAMERA_PLAYBACK_PANEL = "doorbell_camera_playback_panel";
    public static final String ACTIVITY_CAMERA_PANELMORE = "camera_panel_more";
    public static final String ACTIVITY_CAMERA_VIDEO_PANEL = "camera_video_panel";
    public static final String ACTIVITY_CAMERA_AP = "camera_ap_panel";
    public static final String ACTIVITY_CAMERA_MESSAGE_CENTER_PANEL = "camera_message_panel";
    public static final String ACTIVITY_CAMERA_MEDIA_PANEL = "msg_media_play";
    public static final String ACTIVITY_IPC_PANEL = "cameraPanel";
    public static final String ACTIVITY_IPC_BASE_STATION = "ipc_base_station";
    public static final String ACTIVITY_IPC_BASE_STATION_STORAGE = "ipc_base_station_storage";
    public static final String ACTIVITY_CAMERA_VOLUME_ADJUST = "camera_volume_adjust";
    public static final String ACTIVITY_CAMERA_WORK_MODE = "camera_work_mode";
    public static final String ACTIVITY_CAMERA_COLLISION_ALERT = "camera_collision_alert";
    public static final String ACTIVITY_CAMERA_BASE_SETTING = "camera_base_setting";
    public static final String ACTIVITY_CAMERA_ICON = "dev_base_info";
    public static final String ACTIVITY_CAMERA_PHOTO_PANEL = "camera_photo_panel";
    public static final String ACTIVITY_CAMERA_PHOTOS = "camera_photos";
    public static final String ACTIVITY_CAMERA_INFO = "camera_panel_info";
    public static final String ACTIVITY_CAMERA_VIDEO_VIEW = "camera_video_view";
    public static final String ACTIVITY_CAMERA_MJPEG_PANEL = "camera_mjpeg_panel";
    public static final String ACTIVITY_CAMERA_DISPLAY_ADJUST = "camera_display_adjust";
    public static final String ACTIVITY_CAMERA_TIME_ZONE_SELECT = "camera_time_zone_select";
    public static final String ACTIVITY_CAMERA_AUDIO_PANEL = "camera_audio_panel";
    public static final String ACTIVITY_CAMERA_ACTION = "camera_action";
    public static final String ACTIVITY_CAMERA_ACTION_DOORBELL = "camera_action_doorbell";
    public static final String ACTIVITY_CAMERA_MULTI_PANEL = "camera_mutli_panel";
    public static final String ACTIVITY_CAMERA_DOOR_BELL = "camera_door_bell";
    public static final String ACTIVITY_CAMERA_DOORBELL_SET = "ipc_station_doorbell_set";
    public static final String ACTIVITY_CAMERA_RINGTONE_SET = "camera_ringtone_set";
    public static final String ACTIVITY_CAMERA_SCREEN_SET = "camera_screen_set";
    public static final String ACTIVITY_IPC_ALBUM = "ipc_album_panel";
    public static final String ACTIVITY_DRIVING_RECORDER_ALBUM = "ipc_device_album_panel";
    public static final String ACTIVITY_AUTO_TEST_CAMERA_PANEL = "auto_test_camera_panel";
    public static final String ACTIVITY_CAMERA_STORAGE = "camera_storage";
    public static final String ACTIVITY_CAMERA_CLOUD_PANEL = "camera_cloud_panel";
    public static final String ACTIVITY_CAMERA_CLOUD_DISK = "camera_cloud_disk";
    public static final String ACTIVITY_CAMERA_CLOUD_AI_DETECT_CONFIG = "camera_cloud_ai_detect_config";
    public static final String ACTIVITY_OLD_FIRWAREINFO_PANEL = "old_firmwareinfo";

    public static final String INTENT_DEVID = "intent_devid";
    public static final String INTENT_MODE = "intent_mode";
    public static final String INTENT_MODE_DEV = "dev";

    public static final int SELECTED_WRONG_YEAR = -3;

    public static final int WHITE_THEME_ID = 2;
    public static final int BLACK_THEME_ID = 1;

    public static final String ACTIVITY_ADD_FEEDBACK = "helpCenter";

    public static final String ACTIVITY_MANUAL_SMART = "devManualAndSmart";
    public static final String ACTIVITY_CAMERA_OLD_PANELMORE = "camera_old_panel_more";

    public static final String ACTIVITY_IPC_ROUTE = "ipcroute";
    public static final String ACTIVITY_CAMERA_OLD_MOTION_MONITOR = "camera_old_motion_monitor";
    public static final String ACTIVITY_CAMERA_MOTION_MONITOR = "camera_motion_monitor";
    public static final String ACTIVITY_CAMERA_RECORDING_TIME = "camera_recording_time";
    public static final String ACTIVITY_CAMERA_PARK_MODE = "camera_park_mode";
    public static final String ACTIVITY_CAMERA_PRIVATE_ZONE = "camera_private_zone";
    public static final String ACTIVITY_CAMERA_PIR = "camera_pir";
    public static final String ACTIVITY_CAMERA_PIR_SENSITIVITY = "camera_pir_sensitivity";
    public static final String ACTIVITY_CAMERA_ELECTRIC = "camera_electric";
    public static final String ACTIVITY_CAMERA_BELL_SETTINGS = "camera_bell_settings";
    public static final String ACTIVITY_CAMERA_NVR_PLAYBACK_PANEL = "camera_nvr_playback_panel";
    public static final String ACTIVITY_CAMERA_SIREN_ADJUST = "camera_siren_adjust";
    public static final String ACTIVITY_CAMERA_NIGHT_VERSION_MODE = "camera_night_version_mode";
    public static final String ACTIVITY_CAMERA_IR_NIGHT_VISION = "camera_ir_night_vision";
    public static final String ACTIVITY_CAMERA_VIDEO_LAYOUT = "camera_video_layout";
    public static final String ACTIVITY_CAMERA_PRESET_POINT = "camera_preset_point";
    public static final String ACTIVITY_CAMERA_VIDEO_CALL = "videoCall";
    public static final String ACTIVITY_CAMERA_ONVIF = "camera_onvif";
    public static final String ACTIVITY_DOORBELL_REMOTE_UNLOCK = "ipc_doorbell_remote_unlock";
    public static final String ACTIVITY_CAMERA_GATEWAY = "camera_gateway";
    public static final String ACTIVITY_CAMERA_TALK_MODE = "camera_talk_mode";
    public static final String ACTIVITY_CAMERA_RECORD = "camera_record_switch";
    public static final String ACTIVITY_CAMERA_SMART_FRAME = "camera_smart_frame";
    public static final String ACTIVITY_CAMERA_WIFI_SWITCH = "camera_wifi_switch";
    public static final String ACTIVITY_CAMERA_FACE_RECOGNITION = "camera_face_recognition";
    public static final String ACTIVITY_DEV_SHARE_EDIT = "dev_share_edit";
    public static final String ACTIVITY_CAMERA_DETECTION_ALARM = "ipc_station_detection_alarm";
    public static final String ACTIVITY_CAMERA_SETTING_COMMON_ENUM = "camera_setting_common_enum";
    public static final String ACTIVITY_CAMERA_SETTING_COMMON_CACHE_ENUM = "camera_setting_common_cache_enum";
    public static final String ACTIVITY_CAMERA_MOTION_SENSITIVITY = "camera_motion_sensitivity";
    public static final String ACTIVITY_CAMERA_MESSAGE_PUSH = "camera_message_setting";

    public static final String CLOUD_RELEASE = "release";
    public static final String CLOUD_EXPIRE = "expire";
    public static final String CLOUD_CREATE = "create";
    public static final String CLOUD_RUNNING = "running";

    public static final String AC_DOORBELL_START_TIME = "doorbell_start_time";

    public static final String MSG_TYPE_DOORBELL = "doorbell";
    public static final String MSG_TYPE_AC_DOORBELL = "ac_doorbell";

    //Duplex
    public static final int SINGLE_SPEAK = 1;
    public static final int DOUBLE_SPEAK = 2;
    public static final String DUPLEX_MARK = "duplex";

    /**
     * A public, mutable ArrayList, so an add or remove anywhere changes it for every reader, and
     * nothing stops duplicates; after class load it holds 33 route names in the order added below.
     */
    public static final List<String> IPC_SETTINGS_ROUTERS = new ArrayList<>();

    static {
        // A route is in the list only if it is added here; ACTIVITY_CAMERA_TALK_MODE and
        // ACTIVITY_CAMERA_MOTION_SENSITIVITY, for instance, are declared above but not added.
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_WIFI_SWITCH);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_BASE_SETTING);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_NIGHT_VERSION_MODE);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_IR_NIGHT_VISION);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_DISPLAY_ADJUST);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_VOLUME_ADJUST);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_WORK_MODE);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_COLLISION_ALERT);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_MESSAGE_PUSH);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_AP);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_MOTION_MONITOR);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_RECORDING_TIME);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_PARK_MODE);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_PRIVATE_ZONE);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_PIR);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_PIR_SENSITIVITY);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_ELECTRIC);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_BELL_SETTINGS);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_SIREN_ADJUST);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_VIDEO_LAYOUT);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_PRESET_POINT);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_ONVIF);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_DOORBELL_REMOTE_UNLOCK);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_SCREEN_SET);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_RINGTONE_SET);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_GATEWAY);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_STORAGE);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_RECORD);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_FACE_RECOGNITION);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_DETECTION_ALARM);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_DOORBELL_SET);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_CLOUD_DISK);
        IPC_SETTINGS_ROUTERS.add(ACTIVITY_CAMERA_SMART_FRAME);
    }

    /**
     * Fahrenheit = Celsius * 1.8 + 32; 1.8f widens to about 1.7999999523 when multiplied by a
     * double, so 25 gives 76.9999988, and the one-decimal format later prints it as 77.0.
     */
    private static final float TEMPERATURE_RATIO = 1.8f;
    private static final int TEMPERATURE_DIFF = 32;

    /**
     * Takes the SIM's ISO country code, upper-cased, and scans the CountryCodes array for the
     * first entry whose second comma-separated field, trimmed, equals it. It returns that entry's
     * first field untrimmed, so spaces around that field would stop the caller's exact comparisons
     * from matching. Every entry needs at least two comma-separated fields, or rl[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String getCountryZipCode(Context context) {
        String zipCode;
        String countryCode;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String CountryID = tm.getSimCountryIso().toUpperCase();//获取SIM卡提供的国家代码
        String[] country = context.getResources().getStringArray(R.array.CountryCodes);//获取国家代码和国家名称
        zipCode = "";
        for (int i = 0; i < country.length; i++) {
            String[] rl = country[i].split(",");
            countryCode = rl[1].trim();//国家代码
            // The break keeps only the first match, so a later entry with the same country code is
            // never read.
            if (countryCode.trim().equals(CountryID.trim())) {
                zipCode = rl[0];//国家区号
                break;
            }
        }
        // With no matching entry this is the string set before the loop, which equals none of the
        // five codes in translateTemperatureUnit, so the Celsius branch is taken.
        return zipCode;
    }

    /**
     * Tool method to get transfer the Celsius value to Fahrenheit
     *
     * @param context App context
     * @param value   The temperature value
     * @return string value
     */
    public static String translateTemperatureUnit(Context context, String value) {
        // Null, empty or exactly "0" give "--" before any lookup, so a zero reading shows as
        // missing; "0.0" or " 0" is not caught and is formatted like any other value.
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return "--";
        }
        // The lookup runs on every call, reading telephony state and the resource array each time.
        String zipCode = getCountryZipCode(context);
        // Exact string comparison against the first field of the matched entry, so these codes
        // must appear in the resource exactly as written here.
        if ("1".equals(zipCode) || "242".equals(zipCode) || "501".equals(zipCode) || "345".equals(zipCode) || "680".equals(zipCode)) {
            // Only this branch parses the value, so it must be a number here, e.g. "25" or "21.5";
            // the Celsius branch passes any string through unchanged.
            double temperature = Double.parseDouble(value) * TEMPERATURE_RATIO + TEMPERATURE_DIFF;
            // "#.0" keeps exactly one decimal, rounds half-even and drops a zero integer part:
            // 21.5 gives 70.7, while -17.5 gives about 0.5000008, printed as ".5".
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String temperatureValue = decimalFormat.format(temperature) + "℉";
            return temperatureValue;
        } else {
            // No parsing or rounding here: "21.55" becomes "21.55℃" as given, whereas the
            // Fahrenheit branch would round to one decimal.
            return value + "℃";
        }
    }

    /**
     * Electric interaction value
     */
    public static int displayElectircValue(int luminance) {
        // Subtracts one, divides by ten, rounds half up with Math.round and scales back by ten, so
        // the result is 5 or a multiple of 10. Traces: 1 gives 0, so 5; 6 gives 0.5, which rounds
        // to 1, so 10; 16 gives 1.5, so 20; 100 gives 9.9, so 100. Any input of 5 or less, zero
        // and negatives included, yields 5.
        int valueTmp = luminance - 1;
        float fValue = valueTmp / 10.0f;
        int value = Math.round(fValue);
        if (value < 1) {
            value = 5;
        } else {
            value = value * 10;
        }
        return value;
    }

}
