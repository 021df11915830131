/*
 * Static helpers that open camera screens by putting extras into a Bundle, keyed mostly by
 * "extra_camera_uuid", and running a route name through UrlRouter. Many entry points go through
 * gotoActivity(context, theme, bundle, route). It first stores the theme with
 * CameraUIThemeUtils.setCurrentThemeId and then executes the builder, so the theme is shared
 * global state that the overloads without a theme argument read back through getCurrentThemeId.
 * gotoCameraMessageRouter picks a preview, cloud-storage or playback screen from the event's age
 * and asynchronous cloud queries. gotoRnPanel falls back to posting an event when it cannot open a
 * panel directly. Other helpers split a router URL into its host target and a Bundle of string
 * parameters, or register an interceptor that stops a single target.
 */
package com.calverex.smart.camera.base.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RedirectService;
import com.calverex.smart.camera.base.ota.OTAManagerUtils;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.MediaScannerUtils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.calverex.stencil.event.type.DevControlPanelEventModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Final class with a private constructor, so it is used only through its static methods.
 */
public final class UrlRouterUtils {

    private static final String TAG = "UrlRouterUtils";

    /**
     * Age limit in seconds, compared in gotoCameraMessageRouter against the current epoch time
     * minus the event start time; events no older than this open the live preview instead of
     * recorded media.
     */
    public static final int CHECK_REAL_VIDEO_TIME = 120;

    /**
     * Bundle keys used only by gotoIPCAlbum for the album path array, the name array and the
     * theme.
     */
    private static final String EXTRA_ABSOLUTE_PATHS = "extra_absolute_paths";
    private static final String EXTRA_ALBUM_NAMES = "extra_album_names";
    private static final String EXTRA_ALBUM_THEME = "extra_album_theme";

    private UrlRouterUtils() {
    }

    /**
     * Goes through gotoActivity, so the given theme becomes the current theme before the Wi-Fi
     * switch route runs.
     */
    public static void gotoWifiSwitch(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_wifi_switch");
    }

    public static void gotoLocalVideoPhoto(Context context, String mDevId) {
        // Reuses the theme already stored, so the value written back by gotoActivity does not
        // change.
        gotoLocalVideoPhoto(context, mDevId, CameraUIThemeUtils.getCurrentThemeId());
    }


    public static void gotoLocalVideoPhoto(Context context, String mDevId, int theme) {
        gotoLocalVideoPhoto(context, mDevId, theme, "");
    }

    /**
     * Passes an empty title when called through the shorter overloads.
     */
    public static void gotoLocalVideoPhoto(Context context, String mDevId, int theme, String title) {

        // Any theme except 1 becomes 2, so 0, 2 and 3 all give 2. The normalised value is both
        // stored globally and placed in the bundle under "theme".
        theme = 1 == theme ? 1 : 2;
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putInt("theme", theme);
        bundle.putString("ipc_album_nav_title", title);

        gotoActivity(context, theme, bundle, "ipc_album_panel");

    }


    /**
     * Fills the caller's two lists in place. In the DCIM branch it adds one path and one name;
     * otherwise it adds two paths and leaves nameList unchanged, so the two lists need not have
     * equal lengths.
     */
    private static void handleIPCAlbumSource(String mDevId, List<String> pathList, List<String> nameList) {
        if (MediaScannerUtils.whetherToSaveInDCIM()) {
            pathList.add(IPCCameraUtils.recordPathSupportQ(mDevId));
            nameList.add(mDevId);
        } else {
            pathList.add(IPCCameraUtils.recordSnapshotPath(mDevId));
            pathList.add(IPCCameraUtils.recordPath(mDevId));
        }
    }


    /**
     * Opens the same album route as gotoLocalVideoPhoto, but passes explicit path and name arrays
     * under the EXTRA_ keys instead of a device id.
     */
    private static void gotoIPCAlbum(Context context, String[] albumPaths, String[] albumNames, int theme, String title) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_ABSOLUTE_PATHS, albumPaths);
        bundle.putStringArray(EXTRA_ALBUM_NAMES, albumNames);
        bundle.putInt(EXTRA_ALBUM_THEME, theme);
        bundle.putString("ipc_album_nav_title", title);
        gotoActivity(context, theme, bundle, "ipc_album_panel");
    }

    public static void gotoFaceRecogition(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);

        gotoActivity(context, theme, bundle, "camera_face_recognition");
    }

    public static void gotoOTAPanel(Context context, String mDevId, int theme) {
        // Builds no bundle and no route here; opening the OTA screen is left to
        // OTAManagerUtils.checkUpgradeFirmware.
        OTAManagerUtils.checkUpgradeFirmware(context, mDevId, theme);
    }

    public static void gotoCameraApPanel(Context context, String mDevId) {
        gotoCameraApPanel(context, mDevId, CameraUIThemeUtils.getCurrentThemeId());
    }

    /**
     * Builds the UrlBuilder itself instead of calling gotoActivity because it must attach request
     * code 30003. The theme is still set first, as gotoActivity would do.
     */
    public static void gotoCameraApPanel(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);

        CameraUIThemeUtils.setCurrentThemeId(theme);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_ap_panel")
                .setRequestCode(30003)
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCloudHybridActivity(String strUrl) {
        // Wraps gotoH5, so no caller context is used and the page opens with the context from
        // AppUtils.getContext().
        gotoH5(strUrl);
    }

    public static void gotoCameraPanelMoreActivity(Context context, String mDevId) {
        gotoCameraPanelMoreActivity(context, mDevId, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraPanelMoreActivity(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_panel_more");
    }

    public static void gotoCameraCloudDiskActivity(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_cloud_disk");
    }

    public static void gotoOldCameraPanelMoreActivity(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_old_panel_more");
    }

    public static void gotoCameraMotionActivity(Context context, String mDevId) {
        gotoCameraMotionActivity(context, mDevId, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraMotionActivity(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_motion_monitor");
    }

    /**
     * Same as the three-argument overload, but it adds a request code, which gotoActivity cannot
     * do. The theme is stored before the builder runs.
     */
    public static void gotoCameraMotionActivity(Context context, String mDevId, int theme, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        CameraUIThemeUtils.setCurrentThemeId(theme);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_motion_monitor")
                .putExtras(bundle);
        urlBuilder.setRequestCode(requestCode);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoOldCameraMotionActivity(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_old_motion_monitor");
    }

    /**
     * 按路由直接跳转，不修改当前主题
     */
    public static void gotoActivity(Context context, Bundle bundle, String route) {
        // Leaves the global theme as it was last set, so the destination gets whatever theme an
        // earlier call stored.
        UrlBuilder urlBuilder = new UrlBuilder(context, route)
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * 先设置当前主题，再按路由跳转
     */
    public static void gotoActivity(Context context, int theme, Bundle bundle, String route) {
        // The theme is stored before the route runs, so anything that reads getCurrentThemeId
        // during the launch sees the new value.
        CameraUIThemeUtils.setCurrentThemeId(theme);
        gotoActivity(context, bundle, route);
    }

    /**
     * Opens the panel without setting a theme, unlike the gotoActivity-based helpers.
     */
    public static void gotoCameraPanelActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_panel_2")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoWhiteCameraPanelActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_panel")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoDoorBellCameraPanelActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = new UrlBuilder(context, "doorbell_camera_panel")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Uses the keys "devid" and "productId" instead of "extra_camera_uuid", and gets its builder
     * from UrlRouter.makeBuilder.
     */
    public static void gotoGWSubDevice(Context context, String mDevId, String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("devid", mDevId);
        bundle.putString("productId", productId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "device_gw_sub_config").putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraMessageCenter(Context context, String mDevId, String dayString) {
        gotoCameraMessageCenter(context, mDevId, dayString, CameraUIThemeUtils.getCurrentThemeId());
    }

    public static void gotoCameraMessageCenter(Context context, String mDevId, String dayString, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putString("extra_camera_daytime", dayString);
        gotoActivity(context, theme, bundle, "camera_message_panel");
    }

    public static void gotoCameraPlaybackActivity(Context context, String mDevId) {
        // Defaults to start time 0 and toMain false through the chained overloads.
        gotoCameraPlaybackActivity(context, mDevId, false);
    }

    /**
     * Takes a ready-made bundle, so the caller must supply every playback extra itself.
     */
    public static void gotoCameraPlaybackActivity(Context context, Bundle bundle, int theme) {
        gotoActivity(context, theme, bundle, "camera_playback_panel");
    }

    public static void gotoCameraPlaybackActivity(Context context, String mDevId, boolean toMain) {
        gotoCameraPlaybackActivity(context, mDevId, 0, toMain);
    }

    public static void gotoCameraPlaybackActivity(Context context, String mDevId, int startTime, boolean toMain) {
        gotoCameraPlaybackActivity(context, mDevId, startTime, toMain, CameraUIThemeUtils.getCurrentThemeId());
    }

    /**
     * toMain is stored under "destroyCamera" and the start time under "extra_playback_start_time".
     * gotoCameraMessageRouter passes toMain as true.
     */
    public static void gotoCameraPlaybackActivity(Context context, String mDevId, int startTime, boolean toMain, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putBoolean("destroyCamera", toMain);
        bundle.putInt("extra_playback_start_time", startTime);
        gotoActivity(context, theme, bundle, "camera_playback_panel");
    }

    public static void gotoCameraCloudStorageActivity(Context context, String mDevId, int startTime, boolean clearCache) {
        gotoCameraCloudStorageActivity(context, mDevId, startTime, clearCache, CameraUIThemeUtils.getCurrentThemeId());
    }

    /**
     * The start time goes under "extra_position"; the message router passes clearCache as true.
     */
    public static void gotoCameraCloudStorageActivity(Context context, String mDevId, int startTime, boolean clearCache, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putInt("extra_position", startTime);
        bundle.putBoolean("clearCache", clearCache);
        gotoActivity(context, theme, bundle, "camera_cloud_panel");
    }

    public static void gotoCameraStationActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_base_station")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraStationStorageActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_base_station_storage")
                .putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraMultiPanelActivity(Context context, String mDevId, ArrayList<String> subDeviceIds, boolean isSupportMulti, String supportMultiStr) {
        gotoCameraMultiPanelActivity(context, mDevId, subDeviceIds, 0, isSupportMulti, supportMultiStr);
    }

    public static void gotoCameraMultiPanelActivity(Context context, String mDevId, ArrayList<String> subDeviceIds, String supportMultiStr) {
        gotoCameraMultiPanelActivity(context, mDevId, subDeviceIds, 0, false, null);
    }

    /**
     * A request code of 0 means none is attached. "multi_set" is always false here, while support
     * and value come from the caller.
     */
    public static void gotoCameraMultiPanelActivity(Context context, String mDevId, ArrayList<String> subDeviceIds, int requestCode, boolean isSupportMulti, String supportMultiStr) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putStringArrayList("subDeviceIds", subDeviceIds);
        bundle.putBoolean("multi_set", false);
        bundle.putBoolean("multi_support", isSupportMulti);
        bundle.putString("multi_value", supportMultiStr);
        UrlBuilder urlBuilder = new UrlBuilder(context, "camera_mutli_panel").putExtras(bundle);
        if (requestCode != 0) {
            urlBuilder.setRequestCode(requestCode);
        }
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraPresetPointActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        // Always forces theme 1, whatever theme was set before.
        gotoActivity(context, 1, bundle, "camera_preset_point");
    }

    /**
     * 跳转到消息详情的视频播放
     */
    public static void gotoCameraCloudVideoActivity(Context context, String mDevId, String url, String urlKeyString, String videoTitle, long timestamp, String deviceID) {
        // Marks the media as coming from a message ("message_obj" true), passes the caller's
        // scheme string, and forces theme 1 before opening the video panel.
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_scheme", urlKeyString);
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putBoolean("message_obj", true);
        bundle.putString("message_media_title", videoTitle);
        bundle.putLong("message_media_date", timestamp);
        bundle.putString("message_media_id", deviceID);
        bundle.putInt("message_media_type", 0);
        gotoActivity(context, 1, bundle, "camera_video_panel");
    }

    /**
     * 跳转到消息详情的音频播放
     */
    public static void gotoCameraCloudAudioActivity(Context context, String mDevId, String url, String urlKeyString, String videoTitle, long timestamp, String deviceID) {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_scheme", urlKeyString);
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putBoolean("message_obj", true);
        bundle.putString("message_media_title", videoTitle);
        bundle.putLong("message_media_date", timestamp);
        bundle.putString("message_media_id", deviceID);
        bundle.putInt("message_media_type", 0);
        gotoActivity(context, 1, bundle, "camera_audio_panel");
    }

    /**
     * 跳转到消息中心的音视频播放
     */
    public static void gotoCameraMessageCenterMediaActivity(Context context, String mDevId, int typeVideoAudio, String url, String videoTitle, long timestamp, String deviceID) {
        // The scheme is fixed to "https" and "message_obj" is false, which separates this path
        // from the message-detail helpers above.
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_scheme", "https");
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putBoolean("message_obj", false);
        bundle.putString("message_media_title", videoTitle);
        bundle.putLong("message_media_date", timestamp);
        bundle.putString("message_media_id", deviceID);
        bundle.putInt("message_media_type", typeVideoAudio);
        // The route is picked by type: 0 opens video, 1 opens audio, and any other value, such as
        // 2 or -1, opens the photo panel.
        gotoActivity(context, 1, bundle,
                typeVideoAudio == 0
                        ? "camera_video_panel"
                        : typeVideoAudio == 1
                        ? "camera_audio_panel" :
                        "camera_photo_panel");

    }

    /**
     * 跳转到三方设置页
     */
    public static void gotoOtherSettingWifi(Context context) {
        // Delegates to IntentUtils with no bundle and no route.
        IntentUtils.useOtherWifi(context);
    }

    public static void gotoFisheyePanelActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "ipc_camera_panel_3").putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoTocoCameraPanel(Context context, String devId) {
        // Puts the device id straight on the builder instead of through a Bundle; the global theme
        // is not changed.
        UrlBuilder builder = UrlRouter.makeBuilder(context, "toco_camera_panel").putString("extra_camera_uuid", devId);
        UrlRouter.execute(builder);
    }

    /**
     * uiType "NA" selects a built-in panel by uiName. An unmatched uiName in that branch opens
     * nothing. Any other uiType, including null, goes to gotoRnPanel with no extras.
     */
    public static void gotoCameraTypeActivity(Context context, String mDevId, String uiType, String uiName) {
        if ("NA".equals(uiType)) {
            if ("commonCamera".equals(uiName)) {
                gotoWhiteCameraPanelActivity(context, mDevId);
            } else if ("CameraPbList".equals(uiName)) {
                gotoDoorBellCameraPanelActivity(context, mDevId);
            } else if ("commonCamera2".equals(uiName)) {
                gotoCameraPanelActivity(context, mDevId);
            } else if ("ipcBaseStation".equals(uiName)) {
                gotoCameraStationActivity(context, mDevId);
            } else if ("singleHalfFisheyeCamera".equals(uiName)) {
                gotoFisheyePanelActivity(context, mDevId);
            } else if ("TOSEECamera".equals(uiName)) {
                gotoTocoCameraPanel(context, mDevId);
            }
        } else {
            gotoRnPanel(context, mDevId, null);
        }
    }

    /**
     * The direct path needs all four conditions: an Activity context, a registered
     * AbsPanelCallerService, a cached DeviceBean, and an activity that is not finishing.
     */
    public static void gotoRnPanel(Context context, String devId, Bundle extras) {
        AbsPanelCallerService panelCallerService = (AbsPanelCallerService)
                MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        if (context instanceof Activity && panelCallerService != null) {
            DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                if (!((Activity) context).isFinishing()) {
                    if (extras != null)
                        panelCallerService.goPanel((Activity) context, deviceBean, extras);
                    else
                        panelCallerService.goPanel((Activity) context, deviceBean);
                    // Returning here stops the event-bus fallback below from opening the panel a
                    // second time.
                    return;
                }
            }

        }
        // Fallback for every failed condition above: it posts a DevControlPanelEventModel on the
        // SDK event bus, with the extras attached when present.
        DevControlPanelEventModel controlPanelEvent = new DevControlPanelEventModel(devId);
        if (extras != null) {
            controlPanelEvent.setExtraInfo(extras);
        }
        ThingSmartSdk.getEventBus().post(controlPanelEvent);
    }

    public static void gotoGWAddSubDevice(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("gwId", mDevId);
        UrlBuilder urlBuilder = UrlRouter.makeBuilder(context, "device_only_search_config_gw_sub").putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    public static void gotoCameraMessageRouter(final Context mContext, final String mDevId, final int startTime, final boolean shouldGoCloudDiskPage) {
        // Both values are epoch seconds. Example: now 1000 and startTime 900 give 100 ≤ 120, so
        // the preview opens unless shouldGoCloudDiskPage is set. A startTime of 0 gives a large
        // gap and goes to the cloud checks.
        long currentTime = Calendar.getInstance().getTimeInMillis() / 1000L;
        boolean canCheckRealTime = ((currentTime - startTime) <= CHECK_REAL_VIDEO_TIME);
        if (!shouldGoCloudDiskPage && canCheckRealTime) {
            gotoPreviewPanel(mContext, mDevId);
            return;
        }

        // A null cloud camera skips both queries. Playback opens if the cloud-disk page was
        // requested, otherwise the preview, even for an old event.
        IThingCloudCamera camera = UICameraFactory.createCloudCamera(mDevId);
        if (camera != null) {
            final DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
            // NVR sub-devices query cloud-disk properties on the parent device; other devices
            // query their own cloud service status.
            if (DeviceInfoUtils.isNvrSubDevice(deviceBean)) {
                camera.queryCloudDiskProperty(deviceBean.getParentDevId(), new IThingResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // Looks for the entry whose nodeId matches this sub-device. An open
                            // status leads to cloud storage with clearCache true. A closed status
                            // breaks out. A missing match, an empty list, or an exception all end
                            // in playback.
                            JSONArray propertyList = result.getJSONArray("propertyList");
                            if (null != propertyList && propertyList.size() > 0) {
                                for (int i = 0; i < propertyList.size(); i++) {
                                    JSONObject propertyItem = propertyList.getJSONObject(i);
                                    String nodeId = propertyItem.getString("nodeId");
                                    if (TextUtils.equals(deviceBean.getNodeId(), nodeId)) {
                                        // getBoolean returns a Boolean; a missing value throws on
                                        // unboxing, and the catch turns that into the playback
                                        // route.
                                        if (propertyItem.getBoolean("openStatus")) {
                                            gotoCameraCloudStorageActivity(mContext, mDevId, startTime, true);
                                            return;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after a break, no match, or a caught exception, so playback is
                        // the default outcome.
                        gotoCameraPlaybackActivity(mContext, mDevId, startTime, true);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        gotoCameraPlaybackActivity(mContext, mDevId, startTime, true);
                    }
                });
            } else {
                camera.queryCloudServiceStatus(mDevId, new IThingResultCallback<CloudStatusBean>() {
                    @Override
                    public void onSuccess(CloudStatusBean result) {
                        // Only status 10010 opens cloud storage; any other status or an error
                        // opens playback.
                        if (result.getStatus() == 10010) {
                            gotoCameraCloudStorageActivity(mContext, mDevId, startTime, true);
                        } else {
                            gotoCameraPlaybackActivity(mContext, mDevId, startTime, true);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        gotoCameraPlaybackActivity(mContext, mDevId, startTime, true);
                    }
                });
            }
        } else {
            if (shouldGoCloudDiskPage) {
                gotoCameraPlaybackActivity(mContext, mDevId, startTime, true);
            } else {
                gotoPreviewPanel(mContext, mDevId);
            }
        }
    }

    /**
     * Loads the device asynchronously and dispatches through gotoCameraTypeActivity by its uiType
     * and uiName. A failure is only logged and opens nothing.
     */
    private static void gotoPreviewPanel(final Context mContext, final String mDevId) {
        DeviceInfoUtils.getDeviceBean(mDevId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                gotoCameraTypeActivity(mContext, mDevId, deviceBean.getUiType(), deviceBean.getUiName());
            }

            @Override
            public void failed(String errorMsg, String errorCode) {
                L.d(TAG, "getDeviceBean failed, msg: " + errorMsg);
            }
        });
    }

    public static void gotoDeviceRename(Context context, String mDevId) {
        // The device id is joined into the query string as is, after the app's router scheme.
        UrlRouter.execute(context, UrlRouter.getScheme() + "://dev_base_info?intent_devid=" + mDevId);
    }

    public static void gotoDeviceInfo(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        // Does not call setCurrentThemeId, so the info page gets the theme already stored.
        gotoActivity(context, bundle, "camera_panel_info");
    }

    public static void gotoSceneManual(Context mContext, String mDevId) {
        // Uses the constant declared just below; it is a compile-time constant, so its position in
        // the class does not matter.
        UrlRouter.execute(mContext, UrlRouter.getScheme() + "://" + TARGET_DEV_MANUAL_AND_SMART + "?devId=" + mDevId);
    }

    private static final String TARGET_DEV_MANUAL_AND_SMART = "devManualAndSmart";

    public static void gotoBaseSetting(Context context, String mDevId, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, theme, bundle, "camera_base_setting");
    }

    public static void gotoIRNightVision(final Context context, final String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, bundle, "camera_ir_night_vision");
    }

    /**
     * Registers an interceptor with ThingWrapper. Builders whose target exactly equals
     * interceptorUrl are stopped with a message, and every other builder continues unchanged.
     */
    public static void urlRouterInterceptor(final String interceptorUrl) {
        ThingWrapper.registerRouter(new RedirectService.UrlInterceptor() {
            @Override
            public void forUrlBuilder(UrlBuilder builder, RedirectService.InterceptorCallback callback) {
                if (TextUtils.equals(builder.target, interceptorUrl)) {
                    callback.interceptor("interceptor message");
                } else {
                    callback.onContinue(builder);
                }
            }
        });
    }

    public static String getTargetFromRouterUrl(String url) {
        String target = "";
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                target = uri.getHost();
            }
        }
        return target;
    }

    public static Bundle getBundleFromRouterUrl(String url) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> parameterNames = uri.getQueryParameterNames();
                if (parameterNames != null && !parameterNames.isEmpty()) {
                    for (String name : parameterNames) {
                        bundle.putString(name, uri.getQueryParameter(name));
                    }
                }
            }
        }
        return bundle;
    }

    public static void gotoCameraTimeZoneSettingActivity(Context context, String mDevId) {
        final Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        // Forces theme 1, like the other fixed-theme helpers in this class.
        gotoActivity(context, 1, bundle, "camera_time_zone_select");

    }

    /**
     * url is a route name passed to gotoActivity; the global theme is left as it is.
     */
    public static void gotoActivityWithDevId(Context context, String mDevId, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, bundle, url);
    }

    /**
     * Like the overload above, but it attaches the request code. It builds the UrlBuilder directly
     * because gotoActivity has no request-code parameter.
     */
    public static void gotoActivityWithDevId(Context context, String mDevId, String url, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        UrlBuilder builder = new UrlBuilder(context, url)
                .putExtras(bundle);
        builder.setRequestCode(requestCode);
        UrlRouter.execute(builder);
    }

    public static void gotoDoorbellRemoteUnlockActivity(Context context, String mDevId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", mDevId);
        gotoActivity(context, bundle, "ipc_doorbell_remote_unlock");
    }

    /**
     * Unlike gotoLocalVideoPhoto, the theme is not normalised; the caller's value is stored as
     * given.
     */
    public static void gotoDrivingRecorderAlbumActivity(Context context, String mDevId, String album_name, String album_nav_title, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString("album_name", album_name);
        bundle.putString("extra_camera_uuid", mDevId);
        bundle.putString("ipc_album_nav_title", album_nav_title);
        gotoActivity(context, theme, bundle, "ipc_device_album_panel");
    }

    /**
     * Opens the "thingweb" route with bizOwner "ipc" and the page URL under the key "Uri". The
     * context comes from AppUtils.getContext(), so callers need no Context of their own.
     */
    public static void gotoH5(final String h5) {
        Bundle bundle = new Bundle();
        bundle.putString("bizOwner", "ipc");
        bundle.putString("Uri", h5);
        UrlRouter.execute(UrlRouter.makeBuilder(AppUtils.getContext(), "thingweb", bundle));
    }
}
