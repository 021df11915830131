/*
 * Builds three unmodifiable, insertion-ordered maps of class-name strings once, when the class is
 * first loaded: route names to the module app class that handles them, service keys to
 * implementation classes, and plugin keys to implementation classes. Keys and values are plain
 * strings, so nothing here loads or checks the named classes. Service keys are the names callers
 * look up with, as in CameraBizSdkInitial, which asks MicroContext for AbsCameraOutsideService by
 * its class name; that key maps to CameraOutsideServiceImpl below.
 */
package com.calverex.smart.camera;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the camera module brings to the SDK's route and service framework: which module app
 * handles each route name, which class implements each service and each plugin, all by class
 * name. The framework reads these tables when it starts; a class that is not in the app is skipped
 * there.
 */
public final class CameraModuleConfig {

    /**
     * Package prefixes ending in a dot, so IPC + "station.StationApp" gives the full name
     * com.calverex.smart.ipc.station.StationApp.
     */
    private static final String IPC = "com.calverex.smart.ipc.";
    private static final String CAMERA = "com.calverex.smart.camera.";

    /**
     * Route name to the ModuleApp that routes it.
     */
    public static final Map<String, String> ROUTES;

    /**
     * Service (the abstract class callers look up) to its implementation.
     */
    public static final Map<String, String> SERVICES;

    /**
     * Plugin interface (as PluginManager.service is asked for it) to its implementation.
     */
    public static final Map<String, String> PLUGINS;

    static {
        // LinkedHashMap keeps the order in which routes are added, so iteration follows this
        // listing.
        Map<String, String> routes = new LinkedHashMap<>();
        // One app can take several route names; here both names map to the same CameraApp class
        // name.
        route(routes, CAMERA + "CameraApp", "camera_action", "global_user_event");
        route(routes, CAMERA + "blackpanel.BlackPanelApp", "camera_panel_2");
        route(routes, CAMERA + "wifiswitch.WifiSwitchApp", "camera_wifi_switch");
        // Apps in the ipc packages are named with the IPC prefix, those of this module with the
        // CAMERA prefix.
        route(routes, IPC + "camera.panel.ui.CameraPanelApp", "camera_panel_binocular_playback",
                "camera_door_bell", "camera_cloud_panel", "camera_cloud_ai_detect_config",
                "camera_playback_panel");
        route(routes, IPC + "camera.tocopanel.TocoPanelApp", "toco_camera_panel");
        route(routes, IPC + "camera.multi.MultiPanelApp", "camera_mutli_panel");
        route(routes, IPC + "camera.rnpanel.RnPanelApp", "rn_camera_panel");
        route(routes, IPC + "camera.doorbellpanel.DoorbellPanelApp", "camera_action_doorbell",
                "doorbell_camera_panel", "doorbell_camera_playback_panel", "ipc_doorbell_remote_unlock");
        route(routes, IPC + "camera.clouddisk.CloudDiskApp", "camera_cloud_disk");
        route(routes, IPC + "messagecenter.MessageCenterApp", "camera_video_panel", "camera_audio_panel",
                "camera_photo_panel", "camera_message_panel", "camera_mjpeg_panel", "msg_media_play");
        route(routes, IPC + "localphotovideo.LocalPhotoVideoApp", "ipc_album_panel");
        route(routes, IPC + "localphotovideo.DeviceAlbumApp", "ipc_device_album_panel");
        route(routes, IPC + "station.StationApp", "ipc_base_station", "ipc_base_station_storage");
        route(routes, IPC + "presetpoint.PresetPointApp", "camera_preset_point");
        route(routes, IPC + "ap.CameraAPApp", "camera_ap_panel");
        route(routes, IPC + "recognition.FaceRecognitionApp", "camera_face_recognition");
        route(routes, IPC + "old.panelmore.OldPanelMoreApp", "camera_old_motion_monitor", "camera_old_panel_more");
        // The panel's settings pages all map to PanelMoreApp, while the two old_ names just above
        // go to OldPanelMoreApp.
        route(routes, IPC + "panelmore.PanelMoreApp", "camera_panel_more", "camera_motion_monitor",
                "camera_panel_info", "camera_time_zone_select", "camera_base_setting", "camera_ir_night_vision",
                "camera_motion_sensitivity", "camera_talk_mode", "camera_night_version_mode",
                "camera_display_adjust", "camera_volume_adjust", "camera_work_mode", "camera_private_zone",
                "camera_pir", "camera_electric", "camera_bell_settings", "camera_siren_adjust",
                "camera_video_layout", "camera_storage", "camera_setting_common_enum", "camera_message_setting",
                "camera_collision_alert", "camera_recording_time", "camera_park_mode", "camera_pir_sensitivity",
                "camera_onvif", "camera_gateway", "camera_record_switch", "camera_ringtone_set",
                "camera_screen_set", "camera_smart_frame", "camera_setting_common_cache_enum",
                "ipc_station_detection_alarm", "ipc_station_doorbell_set");
        // The builder map is local and dropped after this, so the published map cannot change
        // after class initialization.
        ROUTES = Collections.unmodifiableMap(routes);

        Map<String, String> services = new LinkedHashMap<>();
        // Keys are abstract service classes, mostly in the ipc panel.api package; implementations
        // may sit under either prefix.
        services.put(IPC + "panel.api.AbsCameraBizService", CAMERA + "biz.impl.CameraBizServiceImpl");
        services.put(IPC + "panel.api.AbsCameraOutsideService", CAMERA + "biz.impl.CameraOutsideServiceImpl");
        services.put(IPC + "panel.api.AbsCameraPushService", CAMERA + "push.CameraPushServiceImpl");
        services.put(IPC + "panel.api.AbsCameraPanelService", CAMERA + "panelimpl.panel.CameraPanelService");
        services.put(IPC + "panel.api.AbsCameraEventReportService", CAMERA + "panelimpl.service.CameraEventReportService");
        services.put(IPC + "panel.api.AbsCameraUiService", IPC + "panelmore.CameraUiService");
        services.put(IPC + "panel.api.AbsCameraSDcardService", IPC + "panelmore.CameraSdcardService");
        services.put(IPC + "panel.api.AbsCameraStateService", IPC + "camera.rnpanel.service.CameraStateServiceImpl");
        services.put(CAMERA + "rctpackage.caller.api.CameraRCTPackageCallerService", CAMERA + "rctpackage.caller.CameraRCTPackageCallerServiceImpl");
        services.put(IPC + "panel.api.AbsCameraPanelUiService", IPC + "camera.panel.ui.service.CameraPanelUiService");
        // Written out in full because these packages lie outside both prefixes.
        services.put("com.calverex.smart.panelcaller.api.AbsPanelCallerService", "com.calverex.smart.panelcaller.PanelCallerServiceImpl");
        services.put("com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService", "com.calverex.smart.panelcaller.PanelCallerExpandServiceImpl");
        services.put("com.calverex.smart.panelcaller.api.AbsPanelSilentUpdateService", "com.calverex.smart.panelcaller.PanelCallerSilentUpdateManager");
        services.put("com.calverex.smart.commonbiz.api.AbsDeviceService", "com.calverex.smart.commonbiz.DeviceServiceImpl");
        services.put("com.calverex.smart.commonbiz.api.family.AbsFamilyService", "com.calverex.smart.commonbiz.family.FamilyManagerService");
        SERVICES = Collections.unmodifiableMap(services);

        Map<String, String> plugins = new LinkedHashMap<>();
        // The only plugin entry, mapping the plugin interface to its implementation in the
        // skt.impl package.
        plugins.put("com.calverex.smart.camera.skt.api.ISktCameraPlugin", CAMERA + "skt.impl.SktCameraPluginImpl");
        PLUGINS = Collections.unmodifiableMap(plugins);
    }

    /**
     * No instances; the class only holds the static tables.
     */
    private CameraModuleConfig() {
    }

    /**
     * Puts one entry per name, all with the same app; a name given twice keeps the later app, and
     * an empty names list adds nothing.
     */
    private static void route(Map<String, String> routes, String moduleApp, String... names) {
        for (String name : names) {
            routes.put(name, moduleApp);
        }
    }
}
