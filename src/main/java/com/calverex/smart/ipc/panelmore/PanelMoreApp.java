/*
 * Maps route path strings to this module's camera settings screens. route compares the incoming
 * path against a fixed set of literal keys. On the first exact match, it hands the caller's
 * context, bundle and request code unchanged to IntentUtils.startActivity together with the
 * matching activity class. The class keeps no state, so each call stands alone, and a path that
 * matches none of the keys starts nothing.
 */
package com.calverex.smart.ipc.panelmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.panelmore.activity.CameraCollisionAlertActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraDisplayAdjustActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCGateWayActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraIPCPIRActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraInfoActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraMsgPushActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraNightVisionModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraObjectOutlineActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraParkingModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraPrivacyZoneSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraRecordSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCacheEnumActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingCommonEnumActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSingleRecordingTimeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraSirenAdjustActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDetectionActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStationDoorbellSetActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraTimeZoneSelectActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraVideoLayoutActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraVoiceVolumeAdjustActivity;
import com.calverex.smart.ipc.panelmore.activity.CameraWorkModeActivity;
import com.calverex.smart.ipc.panelmore.activity.RingToneSettingActivity;
import com.calverex.smart.ipc.panelmore.activity.ScreenSettingActivity;

public class PanelMoreApp extends ModuleApp {

    /**
     * Matching uses TextUtils.equals, which is null-safe and exact, so a null path falls through
     * every branch without error and a key never matches by prefix. For example,
     * "camera_pir_sensitivity" fails the "camera_pir" test and reaches its own branch further
     * down. Because every key is distinct, branch order does not change the result, but a new
     * branch reusing an existing key would never be reached.
     */
    @Override
    public void route(Context context, String urlPath, Bundle bundle, int requestCode) {


        // The entry path "camera_panel_more" opens CameraSettingActivity, not an activity named
        // after the key, so path strings and class names must be read together when tracing a
        // screen.
        if(TextUtils.equals(urlPath,"camera_panel_more")){
            // Every branch passes context, bundle and requestCode through untouched and differs
            // only in the activity class, so extras and result handling depend on the caller and
            // the target activity.
            IntentUtils.startActivity(context, bundle, requestCode,CameraSettingActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_motion_monitor")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraMotionMonitorActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_panel_info")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraInfoActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_time_zone_select")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraTimeZoneSelectActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_base_setting")){
            // The key "camera_base_setting" leads to CameraFunctionActivity, which shares no word
            // with it.
            IntentUtils.startActivity(context, bundle, requestCode,CameraFunctionActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_ir_night_vision")){
            // Two similar night keys lead to different screens: "camera_ir_night_vision" opens
            // CameraNightModeActivity, while "camera_night_version_mode" two branches below opens
            // CameraNightVisionModeActivity. Callers must pass each key exactly as spelled here.
            IntentUtils.startActivity(context, bundle, requestCode,CameraNightModeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_motion_sensitivity")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraMotionSensitivityActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_talk_mode")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraTalkModeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_night_version_mode")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraNightVisionModeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_display_adjust")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraDisplayAdjustActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_volume_adjust")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraVoiceVolumeAdjustActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_work_mode")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraWorkModeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_private_zone")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraPrivacyZoneSettingActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_pir")){
            // "camera_pir" opens CameraPIRActivity, whereas "camera_pir_sensitivity" further down
            // opens the separate CameraIPCPIRActivity.
            IntentUtils.startActivity(context, bundle, requestCode,CameraPIRActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_electric")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraElectricActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_bell_settings")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraSettingBellChimeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_siren_adjust")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraSirenAdjustActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_video_layout")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraVideoLayoutActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_storage")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraStorageCardActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_setting_common_enum")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraSettingCommonEnumActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_message_setting")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraMsgPushActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_collision_alert")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraCollisionAlertActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_recording_time")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraSingleRecordingTimeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_park_mode")){
            IntentUtils.startActivity(context, bundle, requestCode,CameraParkingModeActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_pir_sensitivity")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraIPCPIRActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_onvif")){
            IntentUtils.startActivity(context, bundle, requestCode, CameraOnVifActivity.class);
        }else if(TextUtils.equals(urlPath,"camera_screen_set")){
            IntentUtils.startActivity(context, bundle, requestCode, ScreenSettingActivity.class);
        } else if (TextUtils.equals(urlPath,"camera_ringtone_set")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, RingToneSettingActivity.class);
        } else if (TextUtils.equals(urlPath,"camera_gateway")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraIPCGateWayActivity.class);
        } else if (TextUtils.equals(urlPath,"camera_record_switch")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraRecordSettingActivity.class);
        }else if (TextUtils.equals(urlPath,"ipc_station_detection_alarm")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraStationDetectionActivity.class);
        }else if (TextUtils.equals(urlPath,"ipc_station_doorbell_set")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraStationDoorbellSetActivity.class);
        }
        else if (TextUtils.equals(urlPath,"camera_smart_frame")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraObjectOutlineActivity.class);
        }
        else if (TextUtils.equals(urlPath,"camera_setting_common_cache_enum")) {
            IntentUtils.startActivity( context,  bundle,  requestCode, CameraSettingCacheEnumActivity.class);
        }
    }
}
