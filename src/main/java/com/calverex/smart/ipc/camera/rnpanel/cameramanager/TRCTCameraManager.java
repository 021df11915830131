/*
 * Bridges a React Native camera panel to a native IP camera. Each bridge method resolves the
 * device id, gets a lazily created P2P, cloud or MQTT camera object, forwards the request and
 * answers through the React success and failure callbacks. Longer-lived changes are pushed to
 * JavaScript as named events through sendEvent. Shared flags isPlaying, isPlaybacking and isCloud
 * track the active stream and choose the play mode for mute, recording and snapshot calls. The
 * React host lifecycle drives setup in onHostResume, conditional disconnect in onHostPause and
 * release in onHostDestroy. One shared camera listener and the event bus handlers turn frames,
 * session drops, Wi-Fi replies and network changes into JavaScript events.
 */
package com.calverex.smart.ipc.camera.rnpanel.cameramanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionListener;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.device.utils.ThingActivityLifecycleCallback;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.base.business.HBusiness;
import com.calverex.smart.camera.base.model.ThingCameraObjectManager;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.PanelVersionUtil;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.chaos.middleware.StateServiceUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.TimeZoneUtils;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.rnpanel.RNThingCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.camera.rnpanel.base.BaseTRCTManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceAlbumManager;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.ipc.panelmore.business.PanelMoreBusiness;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.utils.PadUtil;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * TRCTCameraManager：专门给 RN 环境下提供的摄像机操作接口。
 */
public class TRCTCameraManager extends BaseTRCTManager implements ICameraManager, PermissionListener, NetWorkStatusEvent {
    /**
     * Key that getDevId reads from the current activity's intent extras and then from the React
     * context extras. Both sources must use this same key for a device id to be found.
     */
    public final static String EXTRA_DEVID = "devId";

    private static final String TAG = "TRCTCameraManager";
    /**
     * Compared with the part of DeviceBean.getUi() before the first UIID_FLAG separator in
     * gotoCameraPanelMore. A match forces the newer settings screen whatever the panel version is.
     */
    private static final String PANEL_432 = "0000000432";
    private static final String UIID_FLAG = "_";

    /**
     * Set by createDevice and cleared by connectIPC and destoryDevice. onHostResume uses it to
     * pick whether the cloud or the P2P camera gets the shared listener back. The frame callback
     * skips its silent snapshot while it is true.
     */
    private boolean isCloud;
    /**
     * Live preview flag. A successful startPreviewWithDefinition sets it; stopPreview, disconnect,
     * a session status change and onHostDestroy clear it. Each change is mirrored to
     * ThingCameraObjectManager for this device id. When both play flags are true, mute and
     * recording pick the live mode first.
     */
    private boolean isPlaying;
    /**
     * Playback flag. A successful playbackStart sets it, and a failed start and disconnect clear
     * it. Snapshots choose PLAYBACK mode whenever it is true, even if isPlaying is also true.
     */
    private boolean isPlaybacking;
    /**
     * Created once under lock in getP2PCamera. It is volatile so the unlocked first null check of
     * that double-checked pattern sees a fully published object. The host lifecycle methods read
     * the field directly, so they never create a camera only to tear it down.
     */
    private volatile IThingSmartCameraP2P mP2PCamera;
    private HBusiness mHBusiness;
    /**
     * Clarity used by startPreview. It starts at 4, and updateVideoClarity replaces it after each
     * successful preview, clarity set or clarity read. isHDOn reports hdStatus true only while it
     * equals 4.
     */
    private int mVideoClarity = 4;
    /**
     * Becomes true after the first onHostResume that has an activity. It guards the one-time event
     * bus registration and initThingCamera. onHostDestroy unregisters from the bus only when it is
     * set.
     */
    private boolean mIsInitial = false;

    /**
     * Allows one silent snapshot on the first decoded P2P frame. The frame callback clears it
     * after snapping and onHostResume sets it again, so a new thumbnail is taken after each
     * resume.
     */
    private boolean isDefaultSnap = true;
    /**
     * Request code matched in onActivityResult. When a result with this code comes back,
     * JavaScript receives backFromActivityBrowser with no payload.
     */
    private static final int REQUEST_ACTIVITY_BROWSER = 1101;

    /**
     * 是否正在连接
     */
    private boolean isRequesting;
    /**
     * Registered on the React context in the constructor, so activity results reach this module
     * for its whole life. The base listener is still called first.
     */
    private ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            if (requestCode == REQUEST_ACTIVITY_BROWSER) {
                sendEvent(getReactApplicationContext(), "backFromActivityBrowser", null);
            }
        }
    };
    /**
     * Passed as the focus listener to AudioUtils.pauseMusic when a stream starts and to
     * AudioUtils.dispose on pause. Focus changes reach it, but nothing is done with them.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    @Override
    public void networkStatusDidChanged(ReadableMap params) {
    }

    /**
     * Loads the localized failure text once into resultFail, which many failure callbacks send
     * wrapped by TRCTCommonUtil.toResult. The activity listener is attached here and the playback
     * caches start empty. The event report service is looked up once; when that lookup gives null,
     * every preview timing step is skipped.
     */
    public TRCTCameraManager(ReactApplicationContext reactContext) {
        super(reactContext);


        L.i(TAG, "new instance");
        resultFail = reactContext.getString(com.calverex.smart.ipc.camera.ui.R.string.fail);
        reactContext.addActivityEventListener(mActivityEventListener);
        mBackDataMonthCache = new HashMap<>();
        mBackDataDayCache = new HashMap<>();


        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
    }

    /**
     * Connects the P2P session for the current device. Before connecting, the camera is stored in
     * ThingCameraObjectManager under the device id and the shared listener is attached, so session
     * callbacks arrive during the handshake. When no device bean or no camera exists, failure
     * receives a THING_FAILURE result instead of an error code.
     */
    @Override
    public void connectIPC(final Callback success, final Callback failure) {
        isCloud = false;

        Activity currentActivity = ActivityUtils.getTopActivity();

        // Rejects the call when the top activity is a resumed AppCompatActivity other than the RN
        // panel activity, meaning another native screen is in front. failure then gets -1 through
        // checkNull.
        if (!(currentActivity instanceof ThingRCTSmartPanelActivity)
                && currentActivity instanceof AppCompatActivity
                && ((AppCompatActivity) currentActivity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            L.i(TAG, "RN connectIPC be rejected");
            checkNull(failure);
            return;
        }

        IThingSmartCameraP2P cameraP2P = getP2PCamera();

        if (cameraP2P != null) {
            ThingCameraObjectManager.getInstance().put(getDevId(), cameraP2P);
            cameraP2P.registerP2PCameraListener(p2PCameraListener);
        }

        String devId = getDevId();
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);

        if (deviceBean != null && cameraP2P != null) {
            // Success answers THING_SUCCESS and emits connectionEnded with code 0. Failure passes
            // the raw SDK error code both to the callback and to the connectionEnded event. It
            // also drops pending preview timing, since no frame will follow to close it.
            cameraP2P.connect(devId, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            // DO NOTHING
                        }
                    }
                    sendConnectionEndedEvent(0);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(errCode);
                        } catch (Exception e) {
                            // DO NOTHING
                        }
                    }
                    sendConnectionEndedEvent(errCode);
                    clearTrack();
                }
            });
        } else {
            L.e(TAG, "RN connectIPC error");
            if (failure != null) {
                try {
                    failure.invoke(TRCTCommonUtil.toResult("THING_FAILURE"));
                } catch (Exception e) {
                    // DO NOTHING
                }
            }
        }
    }

    /**
     * Returns the device config string cached in shared preferences as a map, with password,
     * p2pConfig and p2pId set to null before it crosses the bridge. Each key is nulled only when
     * present, so absent keys are not added. If the cached text is missing or does not parse, the
     * exception is swallowed and JavaScript gets the empty map created first.
     */
    @Override
    @ReactMethod
    public void obtainCameraConfigInfo(Callback responseSenderBlock) {
        if (responseSenderBlock != null) {
            String configInFoByDevice = SharedPreferencesUtil.getConfigInFoByDevice(getDevId());
            L.i(TAG, "obtainCameraConfigInfo is null " + TextUtils.isEmpty(configInFoByDevice));
            WritableMap map = Arguments.createMap();
            try {
                map = TRCTCommonUtil.parseToWritableMap(JSON.parseObject(configInFoByDevice));
                //安全升级 移除敏感数据
                if (map.hasKey("password")) {
                    map.putNull("password");
                }
                if (map.hasKey("p2pConfig")) {
                    map.putNull("p2pConfig");
                }
                if (map.hasKey("p2pId")) {
                    map.putNull("p2pId");
                }

            } catch (Exception e) {

            }
            responseSenderBlock.invoke(map);
        }
    }

    /**
     * Bridge entry point for connectIPC that only adds a log line, so both share the same
     * rejection and callback rules.
     */
    @Override
    @ReactMethod
    public void connect(final Callback success, final Callback failure) {
        L.i(TAG, "rn connect");
        connectIPC(success, failure);
    }


    /**
     * Opens the message center for the current device with theme 1 and an empty extra string. The
     * parameter form below picks the theme through getTheme.
     */
    @Override
    @ReactMethod
    public void gotoCameraMessageCenterPanel() {
        UrlRouterUtils.gotoCameraMessageCenter(MicroContext.getApplication(), getDevId(), "", 1);
    }

    @Override
    @ReactMethod
    public void gotoCameraApmodelPanel() {
        UrlRouterUtils.gotoCameraApPanel(MicroContext.getApplication(), getDevId(), 1);
    }


    /**
     * Reads time and theme in separate try blocks so a missing theme does not lose the time. Both
     * default to 0, and getTheme turns the default theme 0 into 1.
     */
    @Override
    @ReactMethod
    public void gotoCloudStoragePanelWithParams(ReadableMap params) {
        int theme = 0;
        int time = 0;
        if (params != null) {
            try {
                time = params.getInt("time");
            } catch (Exception e) {
                L.e(TAG, "gotoCloudStoragePanelWithParams time params parse error");
            }
            try {
                theme = params.getInt("theme");
            } catch (Exception e) {
                L.e(TAG, "gotoCloudStoragePanelWithParams theme params parse error");
            }
        }
        UrlRouterUtils.gotoCameraCloudStorageActivity(MicroContext.getApplication(), getDevId(), time, true, getTheme(theme));
    }


    /**
     * Builds the Bundle the playback screen reads: device id, start time, rotation, tab option,
     * album title and destroyCamera, which defaults to true. ignoreDisconnect is set first, so a
     * disconnect that JavaScript sends while leaving the panel keeps the P2P session open.
     */
    @Override
    @ReactMethod
    public void gotoCameraNewPlaybackPanelWithParams(ReadableMap params) {
        int time = ReadableMapUtils.getInt(params, "time");
        int theme = ReadableMapUtils.getInt(params, "theme");
        int rotate = 0;
        // The int read passes -1 as its default. When -1 comes back, the value is parsed from a
        // string instead, so the string "90" gives 90. A parse exception is only printed and
        // leaves rotate at whatever it last held.
        try {
            rotate = ReadableMapUtils.getInt(params, "rotate", -1);
            if (rotate == -1) {
                rotate = Integer.parseInt(ReadableMapUtils.getString(params, "rotate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean defaultShowTabs = ReadableMapUtils.getBoolean(params, "defaultShowTabs", false);

        ignoreDisconnect();

        boolean destroyCamera = true;
        String albumNavTitle = "";
        Bundle bundle = new Bundle();
        destroyCamera = ReadableMapUtils.getBoolean(params, "destroyCamera", true);
        albumNavTitle = ReadableMapUtils.getString(params, "ipc_album_nav_title");
        bundle.putBoolean("destroyCamera", destroyCamera);
        bundle.putString("extra_camera_uuid", getDevId());
        bundle.putInt("extra_playback_start_time", time);
        bundle.putBoolean("defaultShowTabs", defaultShowTabs);
        bundle.putInt("rotateZ", rotate);
        bundle.putString("ipc_album_nav_title", albumNavTitle);
        UrlRouterUtils.gotoCameraPlaybackActivity(MicroContext.getApplication(), bundle, getTheme(theme));
    }


    /**
     * Answers with the bit rate in kilobits per second as the camera object reports it, or -1
     * through checkNull when no camera object could be made.
     */
    @Override
    @ReactMethod
    public void getVideoBitRateKBPS(Callback success) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();

        if (cameraP2P == null) {
            checkNull(success);
            return;
        }

        if (success != null) {
            try {
                success.invoke(cameraP2P.getVideoBitRateKbps());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * RN 调用的 Native log 事件命令，内容前加 "IPC_RN_" 前缀后上报
     *
     * @param value log 内容
     */
    @Override
    @ReactMethod
    public void ipcRNOperatorLog(String value) {
        StateServiceUtil.sendNativeLog("IPC_RN_" + value);

    }

    /**
     * Only theme is read from params. A missing theme leaves 0, which getTheme turns into 1.
     */
    @Override
    @ReactMethod
    public void gotoCameraMessageCenterPanelWithParams(ReadableMap params) {
        int theme = 0;
        if (params != null) {
            try {
                theme = params.getInt("theme");
            } catch (Exception e) {
                L.e(TAG, "gotoCameraMessageCenterPanelWithParams params parse error");
            }
        }
        UrlRouterUtils.gotoCameraMessageCenter(MicroContext.getApplication(), getDevId(), "", getTheme(theme));
    }

    /**
     * Theme and album title share one try block, so a missing theme also skips reading the title
     * and the title stays empty. The album opens from the current activity rather than the
     * application context.
     */
    @Override
    @ReactMethod
    public void gotoCameraAlbumPanelWithParams(ReadableMap params) {
        int theme = 0;
        String albumNavTitle = "";
        if (params != null) {
            try {
                theme = params.getInt("theme");
                albumNavTitle = ReadableMapUtils.getString(params, "ipc_album_nav_title");
            } catch (Exception e) {
                L.e(TAG, "gotoCameraAlbumPanelWithParams params parse error");
            }
        }
        UrlRouterUtils.gotoLocalVideoPhoto(getCurrentActivity(), getDevId(), getTheme(theme), albumNavTitle);
    }


    /**
     * Answers with TimeZone.getID() of the zone that TimeZoneUtils resolves for this device.
     * Nothing is sent when success is null.
     */
    @Override
    @ReactMethod
    public void getIpcTimeZoneId(Callback success) {
        if (success != null) {
            TimeZone time = TimeZoneUtils.getTimeZone(getReactApplicationContext(), getDevId());
            success.invoke(time.getID());
        }
    }

    /**
     * Asks the camera to switch clarity. On success, the value echoed in data, not the requested
     * one, is parsed and saved through updateVideoClarity before success runs. Parsing and the
     * success call share one try block, so non-numeric data means success is not invoked and only
     * a log line records it.
     */
    @Override
    @ReactMethod
    public void setVideoClarity(int videoClarity, final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P == null) {
            checkNull(failure);
            return;
        }

        cameraP2P.setVideoClarity(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    try {
                        updateVideoClarity(Integer.parseInt(data));
                        success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.e(TAG, "setVideoClarity parse failed");
                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Keeps the in-memory clarity and the per-device camera_video_clarity preference in step. The
     * preference store is opened with the current activity and device id, so the value outlives
     * this module.
     */
    private void updateVideoClarity(int clarity) {
        mVideoClarity = clarity;
        //同步清晰度到本地
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(getCurrentActivity(), getDevId());
        prefs.putIntValue("camera_video_clarity", mVideoClarity);
    }

    /**
     * Unlike setVideoClarity, success receives the raw data string even when it does not parse as
     * a number. Only the cached clarity update is skipped in that case.
     */
    @Override
    @ReactMethod
    public void getVideoClarity(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P == null) {
            checkNull(failure);
            return;
        }

        cameraP2P.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    try {
                        updateVideoClarity(Integer.parseInt(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.e(TAG, "getVideoClarity parse failed");
                    }
                    success.invoke(data);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Snapshots into the caller-chosen file type and name. Storage permission is requested with
     * code 10, and the snapshot starts only when requestPermission returns true. success receives
     * the SDK data string unchanged.
     */
    @Override
    @ReactMethod
    public void snapshootWithFilePath(String fileType, String fileName, final Callback success, final Callback failure) {
        final IThingSmartCameraP2P cameraP2P = getP2PCamera();
        final Activity currentActivity = getCurrentActivity();

        if (currentActivity == null || cameraP2P == null) {
            checkNull(failure);
            return;
        }

        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            cameraP2P.snapshot(fileType, fileName, getCurrentActivity(), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * Before recording, the record audio source is set from the active stream, with live taking
     * priority over playback; with neither flag set, no mode is set. A false storage check answers
     * failure with a Permission result and shows the storage toast.
     */
    @Override
    @ReactMethod
    public void startRecordWithFilePath(String filePath, String fileName, final Callback success, final Callback failure) {
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            if (cameraP2P != null) {
                if (isPlaying) {
                    cameraP2P.setRecordMute(ICameraP2P.PLAYMODE.LIVE);
                } else if (isPlaybacking) {
                    cameraP2P.setRecordMute(ICameraP2P.PLAYMODE.PLAYBACK);
                }
                cameraP2P.startRecordLocalMp4(filePath, fileName, getReactApplicationContext(), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            try {
                                success.invoke(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            if (failure != null) {
                try {
                    failure.invoke(TRCTCommonUtil.toResult("Permission"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_storage);
        }

    }

    /**
     * Tears down the P2P session unless a float window is playing the device in floatWindowDevId;
     * in that case it returns before touching any state. The listener is removed before
     * disconnecting, so this module stops getting callbacks for the closing session. The result
     * arrives as a disconnectEnded event, with code 0 on success.
     */
    @Override
    @ReactMethod
    public void disconnect() {
        L.i(TAG, "rn disconnect");

        if (getCameraFloatWindowService() != null && getCameraFloatWindowService().isPlayInFloatWindow(floatWindowDevId)) {
            L.i(TAG, "rn disconnect fail, float window is showing");
            return;
        }

        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P != null) {

            // When a navigation method has handed the session to another screen, the session is
            // kept open, yet the flags below are still cleared.
            if (ignoreDisconnect) {
                L.i(TAG, "ignore disconnect");
            } else {
                cameraP2P.removeOnP2PCameraListener(p2PCameraListener);
                cameraP2P.disconnect(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        sendDisconnectEndedEvent(0);
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        sendDisconnectEndedEvent(errCode);
                    }
                });
            }

        }

        // Flags are reset whether or not a camera existed or the disconnect was skipped. The
        // cleared play status is pushed to ThingCameraObjectManager.
        this.isRequesting = false;
        isPlaying = false;
        isPlaybacking = false;
        ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
    }

    /**
     * Starts live preview at the clarity remembered in mVideoClarity, which stays 4 until a
     * preview or clarity call updates it.
     */
    @Override
    @ReactMethod
    public void startPreview(Callback success, Callback failure) {
        L.i(TAG, "rn startPreview");
        startPreviewWithDefinition(mVideoClarity, success, failure);
    }

    /**
     * Background music is paused first. Then the camera is tagged with this module's hash code,
     * which stopPreview later compares, so a module that did not start the stream leaves it
     * running.
     */
    @Override
    @ReactMethod
    public void startPreviewWithDefinition(final int definition, final Callback success, final Callback failure) {
        final IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P == null) {
            checkNull(failure);
            return;
        }

        AudioUtils.pauseMusic(MicroContext.getApplication(), afChangeListener);

        L.i(TAG, "rn startPreviewWithDefinition " + definition);

        cameraP2P.setCameraTag(this.hashCode());

        // On success, the requested definition becomes the current clarity, the play state is
        // published and success answers. connectPlayback is tried last with its errors ignored, so
        // playback setup cannot change the preview result. On failure, the play state is cleared
        // and pending preview timing is dropped.
        cameraP2P.startPreview(definition, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    updateVideoClarity(definition);

                    isPlaying = true;
                    ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
                    success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    try {
                        cameraP2P.connectPlayback();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    isPlaying = false;
                    ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {

                    }
                }
                clearTrack();
            }
        });
    }

    /**
     * Stops live preview only when three checks pass: no float window plays floatWindowDevId, the
     * camera tag is absent or equals this module's hash code, and the app is not in the
     * multi-camera panel. For example, a tag of 12345 against a hash of 67890 falls through to the
     * fail log, and failure gets -1. The float window and multi-panel checks return without either
     * callback.
     */
    @Override
    @ReactMethod
    public void stopPreview(final Callback success, final Callback failure) {
        if (getCameraFloatWindowService() != null && getCameraFloatWindowService().isPlayInFloatWindow(floatWindowDevId)) {
            L.i(TAG, "rn stopPreview fail, float window is showing");
            return;
        }

        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P != null) {
            if (!(cameraP2P.getCameraTag() instanceof Integer) || ((Integer) cameraP2P.getCameraTag()) == this.hashCode()) {

                L.i(TAG, "rn stopPreview，" + cameraP2P.getCameraTag() + ", hashcode: " + this.hashCode());

                if (CameraMultiLifeCycleUtils.getInstance().isInMultiCameraPanel()) {
                    L.i(TAG, "rn stopPreview fail, current panel is multi");
                    return;
                }

                cameraP2P.stopPreview(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            isPlaying = false;
                            ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
                            try {
                                success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                return;
            }

        }

        L.i(TAG, "rn stopPreview fail");
        checkNull(failure);
    }


    /**
     * Leaves cloud mode and removes the cloud camera's listener and native player. The
     * mCloudCamera object is kept, so getCloudCamera returns it again and createDevice can rebuild
     * the device on it.
     */
    @Override
    @ReactMethod
    public void destoryDevice() {
        L.i(TAG, "rn destoryDevice");
        isCloud = false;
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.removeOnP2PCameraListener();
            thingCloudCamera.deinitCloudCamera();
        }
    }

    /**
     * Switches to cloud mode, attaches the shared listener and creates the cloud device, with the
     * app cache directory as its path and the resolved device id.
     */
    @Override
    @ReactMethod
    public void createDevice(String uuid, String p2pId) {
        isCloud = true;
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.registorOnP2PCameraListener(p2PCameraListener);
            try {
                thingCloudCamera.createCloudDevice(MicroContext.getApplication().getCacheDir().getPath(), getDevId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Passes the cloud data description to the older tag configuration call without a callback, so
     * JavaScript gets no result. configCloudDataV2 reports one.
     */
    @Override
    @ReactMethod
    public void configCloudData(String cloudDataInfo) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.configCloudDataTagsV1(cloudDataInfo, null);
        }
    }

    /**
     * Success receives the SDK data string and failure the raw error code. Without a cloud camera,
     * failure gets -1.
     */
    @Override
    @ReactMethod
    public void configCloudDataV2(String cloudDataInfo, final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.configCloudDataTags(cloudDataInfo, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    try {
                        if (success != null) {
                            success.invoke(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    try {
                        if (failure != null) {
                            failure.invoke(errCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Fixed-argument form of the playback entry, with start time 0 and theme 1. Like the parameter
     * form, it sets ignoreDisconnect so the session survives leaving the panel.
     */
    @Override
    @ReactMethod
    public void gotoCameraNewPlaybackPanel() {
        ignoreDisconnect();
        int theme = 1;
        UrlRouterUtils.gotoCameraPlaybackActivity(MicroContext.getApplication(), getDevId(), 0, true, theme);
    }

    /**
     * Opens cloud storage with time -1 and theme 1, where the parameter form defaults time to 0.
     */
    @Override
    @ReactMethod
    public void gotoCloudStoragePanel() {
        UrlRouterUtils.gotoCameraCloudStorageActivity(MicroContext.getApplication(), getDevId(), -1, true, 1);

    }

    /**
     * Decides from two cached hardware preferences. A count of 2 means supported. A count of 1
     * means supported only when hardwareCapability is 1. Any other count, including the -1 default
     * when nothing was stored, means unsupported. For example, count 1 with value 2 answers false
     * here but true in isSupportedTalk. No callback runs when the device id is empty.
     */
    @Override
    @ReactMethod
    public void isSupportedSound(Callback responseSenderBlock) {
        if (!TextUtils.isEmpty(getDevId()) && responseSenderBlock != null) {
            if (sharedPreferencesUtil == null) {
                sharedPreferencesUtil = new SharedPreferencesUtil(getCurrentActivity(), getDevId());
            }
            int hardCount = sharedPreferencesUtil.getIntValue("hardwareCapability_count", -1);
            L.i(TAG, "isSupportedSound" + "  hardCount =" + hardCount);

            if (hardCount == 2) {
                responseSenderBlock.invoke(true);
            } else if (hardCount == 1) {
                int hardValue = sharedPreferencesUtil.getIntValue("hardwareCapability", -1);
                if (hardValue == 1) {
                    responseSenderBlock.invoke(true);
                } else {
                    responseSenderBlock.invoke(false);
                }
            } else {
                responseSenderBlock.invoke(false);
            }
        } else {
            L.i(TAG, "isSupportedSound" + " devid is null");
        }
    }

    /**
     * Both times must be decimal strings that parse as long values; a non-numeric one throws
     * NumberFormatException before any callback. The first SDK callback reports the start result.
     * The second fires when the clip ends, and only its success emits cloudPlaybackFinished.
     * Exceptions from invoking the React callbacks are caught and printed.
     */
    @Override
    @ReactMethod
    public void cloudPlaybackStart(String startTime, String endTime, boolean playRecoder, String deviceId, String nodeId, final Callback success, final Callback failure) {
        final IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            AudioUtils.pauseMusic(MicroContext.getApplication(), afChangeListener);
            thingCloudCamera.playCloudDataWithStartTime(Long.parseLong(startTime), Long.parseLong(endTime), playRecoder, deviceId,
                    nodeId, new OperationCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                            try {
                                success.invoke(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                            try {
                                failure.invoke(errCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new OperationCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data, Object camera) {
                            sendEvent(getReactApplicationContext(), "cloudPlaybackFinished", null);
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
                        }
                    });
        } else {
            checkNull(failure);
        }

    }

    /**
     * Answers THING_SUCCESS or the localized failure text. Exceptions from invoking the callbacks
     * are caught and printed, and without a cloud camera failure gets -1.
     */
    @Override
    @ReactMethod
    public void cloudPlaybackPause(final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.pausePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    try {
                        success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Same answer rules as cloudPlaybackPause, applied to resuming the cloud clip.
     */
    @Override
    @ReactMethod
    public void cloudPlaybackResume(final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.resumePlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    try {
                        success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Same answers as pause and resume, but here each callback is null-checked before use.
     */
    @Override
    @ReactMethod
    public void cloudPlaybackStop(final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.stopPlayCloudVideo(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, final int requestId, String data) {
                    try {
                        if (success != null) {
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int sessionId, final int requestId, int errCode) {
                    try {
                        if (failure != null) {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }


    /**
     * transformMute turns the boolean into 1 for muted and 0 otherwise before it reaches the SDK.
     */
    @Override
    @ReactMethod
    public void enableCloudMute(boolean disabled, final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.setCloudMute(transformMute(disabled), new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Snapshots the cloud stream into a fresh per-device snapshot path, which is also kept in
     * mPicturePath. success receives the SDK data string.
     */
    @Override
    @ReactMethod
    public void thingSnapShoot(final Callback success, final Callback failure) {
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            mPicturePath = IPCCameraUtils.recordSnapshotPath(getDevId());
            IThingCloudCamera thingCloudCamera = getCloudCamera();
            if (null != thingCloudCamera) {
                thingCloudCamera.snapshot(mPicturePath, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        try {
                            if (success != null) {
                                success.invoke(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        try {
                            if (failure != null) {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                checkNull(failure);
            }
        }
    }


    /**
     * Records the cloud stream into the device record folder, named by the current epoch
     * milliseconds. A false storage check answers failure with a Permission result and shows no
     * toast.
     */
    @Override
    @ReactMethod
    public void thingStartRecord(final Callback success, final Callback failure) {
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            String path = IPCCameraUtils.recordPath(getDevId());
            IThingCloudCamera thingCloudCamera = getCloudCamera();
            if (null != thingCloudCamera) {
                thingCloudCamera.startRecordLocalMp4(path, String.valueOf(System.currentTimeMillis()), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        try {
                            if (success != null) {
                                success.invoke(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        try {
                            if (failure != null) {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                checkNull(failure);
            }
        } else if (failure != null) {
            try {
                failure.invoke(TRCTCommonUtil.toResult("Permission"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    @ReactMethod
    public void thingStopRecord(final Callback success, final Callback failure) {
        IThingCloudCamera thingCloudCamera = getCloudCamera();
        if (null != thingCloudCamera) {
            thingCloudCamera.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    try {
                        if (success != null) {
                            success.invoke(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    try {
                        if (failure != null) {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Answers false when no cloud camera can be obtained.
     */
    @Override
    @ReactMethod
    public void thingIsRecording(Callback success) {
        if (success != null) {
            IThingCloudCamera thingCloudCamera = getCloudCamera();
            success.invoke(thingCloudCamera != null ? thingCloudCamera.isRecording() : false);
        }
    }

    /**
     * Renames the device through the MQTT device manager. Both callbacks are invoked with no
     * arguments, so the SDK error code and message do not reach JavaScript.
     */
    @Override
    @ReactMethod
    public void updateName(String name, final Callback success, final Callback failure) {
        if (getMqttManager() != null) {
            getMqttManager().getThingDevice().renameDevice(name, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (failure != null) {
                        failure.invoke();
                    }
                }

                @Override
                public void onSuccess() {
                    if (success != null) {
                        success.invoke();
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Reports cameraP2P.isConnecting(), or false without a camera. isConnecting below asks the
     * camera status whether a connect is in progress.
     */
    @Override
    @ReactMethod
    public void isConnected(Callback success) {
        if (success != null) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            boolean isConnect = cameraP2P != null ? cameraP2P.isConnecting() : false;
            L.i(TAG, "rn isConnected " + isConnect);
            success.invoke(isConnect);
        }
    }

    @Override
    @ReactMethod
    public void isConnecting(Callback success) {
        if (success != null) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            boolean isConnect = cameraP2P != null ? cameraP2P.getCameraStatus().isDoingConnect() : false;
            L.i(TAG, "rn isConnecting " + isConnect);
            success.invoke(isConnect);
        }
    }

    /**
     * Returns this module's own isPlaying flag rather than asking the camera. It reflects previews
     * started and stopped here and the resets on disconnect and session changes.
     */
    @Override
    @ReactMethod
    public void isPreviewOn(Callback success) {
        if (success != null) {
            success.invoke(isPlaying);
        }
    }

    /**
     * Mute goes to the live stream while previewing, otherwise to playback while playing back.
     * With neither flag set, no SDK call is made and neither callback runs.
     */
    @Override
    @ReactMethod
    public void enableMute(boolean disabled, final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            if (isPlaying) {
                cameraP2P.setMute(ICameraP2P.PLAYMODE.LIVE, transformMute(disabled), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            try {
                                success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else if (isPlaybacking) {
                cameraP2P.setMute(ICameraP2P.PLAYMODE.PLAYBACK, transformMute(disabled), new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            try {
                                success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            checkNull(failure);
        }

    }

    /**
     * The SDK reports 1 for muted. The same live-then-playback order as enableMute decides which
     * stream is asked, and false is answered when none is active.
     */
    @Override
    @ReactMethod
    public void isMuting(Callback success) {
        boolean isMuting = false;
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            if (isPlaying) {
                isMuting = cameraP2P.getMute(ICameraP2P.PLAYMODE.LIVE) == 1;
            } else if (isPlaybacking) {
                isMuting = cameraP2P.getMute(ICameraP2P.PLAYMODE.PLAYBACK) == 1;
            }
        }
        if (success != null) {
            success.invoke(isMuting);
        }
    }

    /**
     * disabled true requests clarity 4 and false requests 2. The local variable shadows the field;
     * the field changes only through updateVideoClarity, with the value the camera echoes back.
     */
    @Override
    @ReactMethod
    public void enableHd(boolean disabled, final Callback success, final Callback failure) {
        final int mVideoClarity = disabled ? 4 : 2;
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.setVideoClarity(mVideoClarity, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            updateVideoClarity(Integer.parseInt(data));
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * The answer goes out as an hd_status event whose hdStatus is true when the cached clarity is
     * 4, not through the callback. The callback only carries the failure text and the -1 answer
     * when there is no camera. If data does not parse, the event still reports the previously
     * cached clarity.
     */
    @Override
    @ReactMethod
    public void isHDOn(final Callback success) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.getVideoClarity(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            updateVideoClarity(Integer.parseInt(data));
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e(TAG, "getVideoClarity parse failed");
                        }
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("hdStatus", mVideoClarity == 4);
                        sendEvent(getReactApplicationContext(), "hd_status", map);
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (success != null) {
                        try {
                            success.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(success);
        }
    }

    /**
     * Requests the microphone permission with code 11, and the talk starts only when
     * requestPermission returns true. Otherwise failure gets a Permission result and a short toast
     * is shown. SDK failures pass the raw error code.
     */
    @Override
    @ReactMethod
    public void startTalk(final Callback success, final Callback failure) {
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.RECORD_AUDIO, 11)) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            if (null != cameraP2P) {
                cameraP2P.startAudioTalk(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            try {
                                success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(errCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                checkNull(failure);
            }
        } else {
            if (failure != null) {
                try {
                    failure.invoke(TRCTCommonUtil.toResult("Permission"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraToastUtil.shortToast(MicroContext.getApplication(), R.string.pps_not_recording);
        }
    }

    /**
     * Failure receives the raw SDK error code, as in startTalk. Without a camera, failure gets -1.
     */
    @Override
    @ReactMethod
    public void stopTalk(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(errCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Reports the camera's talking state, or false without a camera.
     */
    @Override
    @ReactMethod
    public void isTalkBacking(Callback success) {
        if (success != null) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            success.invoke(cameraP2P != null ? cameraP2P.isTalking() : false);
        }
    }

    /**
     * Same as startRecordV1 with no parameters, so rotateMode stays 0.
     */
    @Override
    @ReactMethod
    public void startRecord(final Callback success, final Callback failure) {
        startRecordV1(null, success, failure);
    }

    /**
     * rotateMode is read when params exist and stays 0 if the key is missing. The record audio
     * source follows the same live-over-playback order as startRecordWithFilePath. The path comes
     * from IPCCameraUtils.recordPath and is kept in mPicturePath, and success receives the SDK
     * data string.
     */
    @Override
    @ReactMethod
    public void startRecordV1(ReadableMap params, final Callback success, final Callback failure) {
        int rotateMode = 0;
        try {
            if (params != null) {
                rotateMode = params.getInt("rotateMode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            if (cameraP2P != null) {
                if (isPlaying) {
                    cameraP2P.setRecordMute(ICameraP2P.PLAYMODE.LIVE);
                } else if (isPlaybacking) {
                    cameraP2P.setRecordMute(ICameraP2P.PLAYMODE.PLAYBACK);
                }
                mPicturePath = IPCCameraUtils.recordPath(getDevId());
                cameraP2P.startRecordLocalMp4(mPicturePath, getReactApplicationContext(), rotateMode, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        if (success != null) {
                            try {
                                success.invoke(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        if (failure != null) {
                            try {
                                failure.invoke(TRCTCommonUtil.toResult(resultFail));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            if (failure != null) {
                try {
                    failure.invoke(TRCTCommonUtil.toResult("Permission"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_storage);
        }

    }


    /**
     * Stops local recording and passes the SDK data string to success. With no camera, neither
     * callback runs, whereas stopRecordAndFetchPath answers -1 in that case.
     */
    @Override
    @ReactMethod
    public void stopRecord(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Wraps the result in a map. data is kept unchanged, and path has every ".jpg" replaced by
     * ".mp4" when data ends with ".jpg". For example, "/rec/a.jpg" gives path "/rec/a.mp4", while
     * "/rec/a.mp4" is copied unchanged.
     */
    @Override
    @ReactMethod
    public void stopRecordAndFetchPath(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.stopRecordLocalMp4(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            WritableMap map = Arguments.createMap();
                            map.putString("path", data.endsWith(".jpg") ? data.replace(".jpg", ".mp4") : data);
                            map.putString("data", data);
                            success.invoke(map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Reports the P2P recording state, or false without a camera.
     */
    @Override
    @ReactMethod
    public void isRecording(Callback success) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        success.invoke(cameraP2P != null ? cameraP2P.isRecording() : false);
    }

    /**
     * Checks for an activity and a camera before delegating to snapShootOpera with rotation 0, and
     * answers -1 otherwise. success receives the SDK data string.
     */
    @Override
    @ReactMethod
    public void snapShoot(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (getCurrentActivity() != null && cameraP2P != null) {
            snapShootOpera(0, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Same as snapShootV1 with no parameters: rotation 0, and the result wrapped as path and data.
     */
    @Override
    @ReactMethod
    public void snapShootAndFetchPath(final Callback success, final Callback failure) {
        snapShootV1(null, success, failure);
    }

    /**
     * rotateMode defaults to 0. Success receives a map whose path and data both hold the SDK data
     * string, the same shape that stopRecordAndFetchPath returns.
     */
    @Override
    @ReactMethod
    public void snapShootV1(ReadableMap params, final Callback success, final Callback failure) {
        int rotateMode = 0;
        try {
            if (params != null) {
                rotateMode = params.getInt("rotateMode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        snapShootOpera(rotateMode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    try {
                        WritableMap map = Arguments.createMap();
                        map.putString("path", data);
                        map.putString("data", data);
                        success.invoke(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shared snapshot step. With storage permission, it stores a new per-device snapshot path in
     * mPicturePath and snaps the playback stream when isPlaybacking is true, otherwise the live
     * stream. Unlike recording, playback wins here when both flags are set. When requestPermission
     * returns false, nothing happens and the callback is not called.
     */
    private void snapShootOpera(int rotateMode, OperationDelegateCallBack callBack) {
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            mPicturePath = IPCCameraUtils.recordSnapshotPath(getDevId());
            ICameraP2P.PLAYMODE mode = ICameraP2P.PLAYMODE.LIVE;
            if (isPlaybacking) {
                mode = ICameraP2P.PLAYMODE.PLAYBACK;
            }
            cameraP2P.snapshot(mPicturePath, getCurrentActivity(), mode, rotateMode, callBack);
        }
    }


    /**
     * Seeking restarts playback with the new window and play position through playbackStart, so it
     * shares that method's parsing rules and events.
     */
    @Override
    @ReactMethod
    public void playbackSeek(String startTime, String endTime, String caramTime, final Callback success, final Callback failure) {
        playbackStart(startTime, endTime, caramTime, success, failure);
    }

    /**
     * Stops playback with no SDK callback, so JavaScript receives no answer. isPlaybacking keeps
     * its value.
     */
    @Override
    @ReactMethod
    public void playbackStop(Callback success, Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.stopPlayBack(null);
        }
    }


    /**
     * Answers THING_SUCCESS or the failure text. Without a camera, failure gets -1.
     */
    @Override
    @ReactMethod
    public void playbackPause(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.pausePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            checkNull(failure);
        }
    }


    /**
     * All three times must be decimal strings within int range. If any fails to parse, the
     * exception is printed and the method returns with no callback. The first SDK callback sets or
     * clears isPlaybacking and answers. The second emits playbackFinished whether the end is
     * reported as success or as failure.
     */
    @Override
    @ReactMethod
    public void playbackStart(String startTime, String endTime, String caramTime, final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            AudioUtils.pauseMusic(MicroContext.getApplication(), afChangeListener);
            int start;
            int end;
            int playTime;
            try {
                start = Integer.parseInt(startTime);
                end = Integer.parseInt(endTime);
                playTime = Integer.parseInt(caramTime);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            cameraP2P.startPlayBack(start, end, playTime, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            isPlaybacking = true;
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            isPlaybacking = false;
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    sendEvent(getReactApplicationContext(), "playbackFinished", null);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    sendEvent(getReactApplicationContext(), "playbackFinished", null);
                }
            });
        }
    }


    /**
     * Answers THING_SUCCESS or the failure text. Without a camera, neither callback runs.
     */
    @Override
    @ReactMethod
    public void playbackResume(final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.resumePlayBack(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        try {
                            success.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            failure.invoke(TRCTCommonUtil.toResult(resultFail));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the module's own playback flag, set and cleared only by playbackStart's callbacks
     * and by disconnect, session changes and destroy.
     */
    @Override
    @ReactMethod
    public void isPlaybackStarting(Callback success) {
        if (success != null) {
            success.invoke(isPlaybacking);
        }
    }


    /**
     * Playback caches created empty in the constructor and keyed by strings. parsePlaybackData
     * puts each non-empty day slice list into the day cache under the camera's current day key.
     */
    protected Map<String, List<String>> mBackDataMonthCache;
    protected Map<String, List<TimePieceBean>> mBackDataDayCache;

    /**
     * Queries the record slices for one calendar day and hands the JSON to parsePlaybackData. A
     * failed query still answers through success, with an empty array. Without a camera, nothing
     * is answered.
     */
    @Override
    @ReactMethod
    public void requestPlaybackTimeSliceDataByDay(int year, int month, int day, final Callback success) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {

            cameraP2P.queryRecordTimeSliceByDay(year, month, day, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    parsePlaybackData(data, success);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (success != null) {
                        try {
                            JSONArray jsonArray = new JSONArray();
                            success.invoke(TRCTCommonUtil.parseToWritableArray(jsonArray));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Parses the SDK JSON into RecordInfoBean and takes its items. A non-empty list is cached
     * under the camera's day key before it is sent. The list is serialised back to JSON and turned
     * into a React array, so JavaScript sees the fields that the TimePieceBean items keep. Parse
     * errors are printed and nothing is sent.
     */
    private void parsePlaybackData(Object data, final Callback success) {
        try {
            List<TimePieceBean> mTimeSection = null;
            RecordInfoBean recordInfo = JSONObject.parseObject(data.toString(), RecordInfoBean.class);
            mTimeSection = recordInfo.getItems();
            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            if (mTimeSection != null && mTimeSection.size() != 0) {
                if (cameraP2P != null) {
                    mBackDataDayCache.put(cameraP2P.getDayKey(), mTimeSection);
                }
            }
            if (success != null) {
                success.invoke(TRCTCommonUtil.parseToWritableArray(JSONArray.parseArray(JSON.toJSONString(mTimeSection))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a pad, shown by isPad in the React context extras, the request is posted on the event bus
     * as a PanelOrientationEventModel instead of changing the activity. Otherwise 0 requests
     * portrait, 1 requests landscape, and any other value changes nothing.
     */
    @Override
    @ReactMethod
    public void setScreenOrientation(final int diretion) {
        if (getReactApplicationContext().getExtra() != null && getReactApplicationContext().getExtra().getBoolean("isPad", false)) {
            ThingSdk.getEventBus().post(new PanelOrientationEventModel(diretion));
        } else {
            if (diretion == 0) {
                getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (diretion == 1) {
                getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    /**
     * Starts continuous movement by publishing the direction's data point value on ptz_control;
     * stopPtz ends it. The same pattern holds for the other three directions. Nothing is sent when
     * there is no MQTT manager.
     */
    @Override
    @ReactMethod
    public void startPtzUp() {
        if (getMqttManager() != null) {
            getMqttManager().getPTZManager().publishDps("ptz_control", PTZDirection.UP.getDpValue(), null);
        }
    }

    @Override
    @ReactMethod
    public void startPtzDown() {
        if (getMqttManager() != null) {
            getMqttManager().getPTZManager().publishDps("ptz_control", PTZDirection.DOWN.getDpValue(), null);
        }
    }

    @Override
    @ReactMethod
    public void startPtzLeft() {
        if (getMqttManager() != null) {
            getMqttManager().getPTZManager().publishDps("ptz_control", PTZDirection.LEFT.getDpValue(), null);
        }
    }

    @Override
    @ReactMethod
    public void startPtzRight() {
        if (getMqttManager() != null) {
            getMqttManager().getPTZManager().publishDps("ptz_control", PTZDirection.RIGHT.getDpValue(), null);
        }
    }

    /**
     * Ends PTZ movement started by the direction methods by publishing true on ptz_stop.
     */
    @Override
    @ReactMethod
    public void stopPtz() {
        if (getMqttManager() != null) {
            getMqttManager().getPTZManager().publishDps("ptz_stop", true, null);
        }
    }


    /**
     * Queries which days of the month have recordings and returns them sorted and then reversed,
     * so in descending order: days 3, 15 and 7 come back as 15, 7, 3. Sorting uses the elements'
     * natural order, so string values are ordered as text. Failure is answered with an empty
     * array; without a camera, nothing is answered.
     */
    @Override
    @ReactMethod
    public void getBackDataByMonth(int year, int month, final Callback success, final Callback failure) {
        final IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (null != cameraP2P) {
            cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    if (success != null) {
                        MonthDays days = JSONObject.parseObject(data, MonthDays.class);
                        List nDays = null;
                        if (days != null) {
                            nDays = days.getDataDays();
                            Collections.sort(nDays);
                            Collections.reverse(nDays);
                        }
                        try {
                            success.invoke(Arguments.fromList(nDays));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    if (failure != null) {
                        try {
                            JSONArray js = new JSONArray();
                            failure.invoke(TRCTCommonUtil.parseToWritableArray(js));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the toast to the UI thread, because bridge methods run off it. The runnable reads the
     * activity again and falls back to the application context if the activity is gone by then.
     */
    @Override
    @ReactMethod
    public void showTip(final String text) {
        if (getCurrentActivity() != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    CameraToastUtil.showToast(getCurrentActivity() == null ? MicroContext.getApplication() : getCurrentActivity(), text);
                }
            };
            getCurrentActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Hands the URL to UrlRouterUtils.gotoH5 as given.
     */
    @Override
    @ReactMethod
    public void gotoHybridContainer(String url) {
        UrlRouterUtils.gotoH5(url);
    }

    /**
     * Returns the signed-in user's uid and the device uuid from the home data cache. With an empty
     * device id, it returns without answering.
     */
    @Override
    @ReactMethod
    public void getCloudRequestInfo(Callback success) {
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("userId", ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid());
        writableMap.putString("uuid", ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId()).getUuid());
        if (success != null) {
            try {
                success.invoke(writableMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, a ui value of "0000000432_xyz" splits at "_" to PANEL_432 and opens the newer
     * settings screen with argument 1. Any device does the same when the panel version is not 1.
     * Otherwise the older screen opens with argument 2.
     */
    @Override
    @ReactMethod
    public void gotoCameraPanelMore() {
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }
        DeviceBean devBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(getDevId());
        boolean isSpStandard = false;
        if ((devBean != null && devBean.getUi() != null && TextUtils.equals(devBean.getUi().split(UIID_FLAG)[0], PANEL_432))) {
            isSpStandard = true;
        }
        if (isSpStandard || PanelVersionUtil.getCurrentPanelVersion() != 1) {
            UrlRouterUtils.gotoCameraPanelMoreActivity(getCurrentActivity(), getDevId(), 1);
        } else {
            UrlRouterUtils.gotoOldCameraPanelMoreActivity(getCurrentActivity(), getDevId(), 2);
        }
    }

    /**
     * Sets ignoreDisconnect before calling disconnect, so the P2P session stays open for the
     * multi-camera screen while this module's play flags are cleared.
     */
    @Override
    @ReactMethod
    public void gotoMultiCameraPanel() {
        ignoreDisconnect();
        disconnect();
        UrlRouterUtils.gotoCameraMultiPanelActivity(MicroContext.getApplication(), getDevId(), null, null);
    }

    /**
     * Opens the local album with theme 1 when a device id exists. photos below does the same.
     */
    @Override
    @ReactMethod
    public void gotoPhotoLibrary() {
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }
        UrlRouterUtils.gotoLocalVideoPhoto(getCurrentActivity(), getDevId(), 1);
    }

    @Override
    @ReactMethod
    public void photos() {
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }
        UrlRouterUtils.gotoLocalVideoPhoto(getCurrentActivity(), getDevId(), 1);
    }

    /**
     * Panel version 1 opens the older motion screen with argument 2, and any other version opens
     * the newer one with 1.
     */
    @Override
    @ReactMethod
    public void alarm() {
        if (TextUtils.isEmpty(getDevId())) {
            return;
        }
        if (PanelVersionUtil.getCurrentPanelVersion() == 1) {
            UrlRouterUtils.gotoOldCameraMotionActivity(getCurrentActivity(), getDevId(), 2);
        } else {
            UrlRouterUtils.gotoCameraMotionActivity(getCurrentActivity(), getDevId(), 1);
        }
    }


    /**
     * Pending answer for obtainWifiSignal. A new request replaces any earlier callback that was
     * not yet answered, and parseWifiSignal clears it after one reply.
     */
    private Callback mWifiCallback;

    /**
     * The answer comes later from parseWifiSignal, when a WIFI_SIGNAL notification reaches
     * onEventMainThread. The stored callback is the only link between the request and the reply.
     */
    @Override
    @ReactMethod
    public void obtainWifiSignal(Callback responseSenderBlock) {
        mWifiCallback = responseSenderBlock;
        if (getMqttManager() != null) {
            getMqttManager().requestWifiSignal();
        }
    }


    /**
     * Same decision as isSupportedSound, except that a count of 1 needs hardwareCapability equal
     * to 2. Count 2 gives true, count 1 with value 2 gives true, and count 1 with value 1 gives
     * false.
     */
    @Override
    @ReactMethod
    public void isSupportedTalk(Callback responseSenderBlock) {
        if (!TextUtils.isEmpty(getDevId()) && responseSenderBlock != null) {
            if (sharedPreferencesUtil == null) {
                sharedPreferencesUtil = new SharedPreferencesUtil(getCurrentActivity(), getDevId());
            }
            int hardCount = sharedPreferencesUtil.getIntValue("hardwareCapability_count", -1);
            L.i(TAG, "isSupportedTalk" + "  hardCount =" + hardCount);

            if (hardCount == 2) {
                responseSenderBlock.invoke(true);
            } else if (hardCount == 1) {
                int hardValue = sharedPreferencesUtil.getIntValue("hardwareCapability", -1);
                if (hardValue == 2) {
                    responseSenderBlock.invoke(true);
                } else {
                    responseSenderBlock.invoke(false);
                }
            } else {
                responseSenderBlock.invoke(false);
            }
        } else {
            L.i(TAG, "isSupportedTalk" + " devid is null");
        }
    }

    /**
     * getMqttManager creates the manager when needed. Any exception from the check is printed and
     * no answer is sent.
     */
    @Override
    @ReactMethod
    public void isSupportedCloudStorage(Callback responseSenderBlock) {
        if (responseSenderBlock != null) {
            try {
                L.i(TAG, "isSupportedCloudStorage" + "  =" + getMqttManager().isSupportCloudStorage());
                responseSenderBlock.invoke(getMqttManager().isSupportCloudStorage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached callmode preference as stored, or -1 when it was never written. No
     * callback runs when the device id is empty.
     */
    @Override
    @ReactMethod
    public void supportedAudioMode(Callback responseSenderBlock) {
        if (!TextUtils.isEmpty(getDevId()) && responseSenderBlock != null) {
            if (sharedPreferencesUtil == null) {
                sharedPreferencesUtil = new SharedPreferencesUtil(getCurrentActivity(), getDevId());
            }
            int callmode = sharedPreferencesUtil.getIntValue("callmode", -1);
            responseSenderBlock.invoke(callmode);
        } else {
            L.i(TAG, "supportedAudioMode" + " devid is null");
        }
    }


    /**
     * Asks the MQTT manager to wake the device, when a manager exists.
     */
    @Override
    @ReactMethod
    public void wakeUpDoorBell() {
        if (getMqttManager() != null) {
            getMqttManager().enableWirelessWake();
        }
    }


    /**
     * Finds the height in dp in three stages: the internal R$dimen field read by reflection, then
     * the public status_bar_height resource id, then a 24dp default. A reflection failure or a
     * non-positive result moves on to the next stage. Each pixel value is converted to dp with
     * DensityUtil.px2dip before it is returned.
     */
    @Override
    @ReactMethod
    public void getStatusBarHeight(Callback callback) {
        int statusBarHeight = 0;
        Resources resources = MicroContext.getApplication().getResources();
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            statusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(clazz.getField("status_bar_height").get(object).toString()));
            statusBarHeight = DensityUtil.px2dip(statusBarHeight);
        } catch (Exception e) {
            L.e(TAG, "get status_bar_height of R$dimen error: " + e.toString());
            e.printStackTrace();
            statusBarHeight = 0;
        }
        if (statusBarHeight <= 0) {
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                L.i(TAG, "get status_bar_height identifier suc");
                statusBarHeight = DensityUtil.px2dip(resources.getDimensionPixelSize(identifier));
            } else {
                L.i(TAG, "get status_bar_height identifier error");
                // Last resort is 24dp, taken in pixels for the system display and converted back to dp.
                statusBarHeight = DensityUtil.px2dip((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, Resources.getSystem().getDisplayMetrics()));
            }
        } else {
            L.i(TAG, "get status_bar_height of R$dimen suc");
        }

        L.i(TAG, "status_bar_height: " + statusBarHeight);
        callback.invoke(statusBarHeight);
    }

    /**
     * Per-device preference store. Whichever of initThingCamera and the capability queries runs
     * first creates it, using the activity and device id current at that moment.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Localized failure text loaded in the constructor and sent to failure callbacks wrapped by
     * TRCTCommonUtil.toResult.
     */
    private String resultFail;

    /**
     * Last path chosen for a snapshot or recording; each new capture overwrites it.
     */
    private String mPicturePath;

    /**
     * Reads the id from the current activity's intent first. It falls back to the React context
     * extras when there is no activity or the extra is empty. The result can still be empty, which
     * several bridge methods check before acting.
     */
    private String getDevId() {
        String devId = "";
        if (null != getCurrentActivity()) {
            devId = getCurrentActivity().getIntent().getStringExtra(TRCTCameraManager.EXTRA_DEVID);
        }
        if (TextUtils.isEmpty(devId)) {
            devId = getReactApplicationContext().getExtra().getString(TRCTCameraManager.EXTRA_DEVID);
        }

        return devId;
    }

    /**
     * Emits a named event to JavaScript through RCTDeviceEventEmitter. With a null context it only
     * logs. params may be null, as for playbackFinished and backFromActivityBrowser.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        if (reactContext == null) {
            L.i(TAG, "reactContext==null");
            return;
        }
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Request codes 10 and 11 are the ones the bridge methods pass for storage and for the
     * microphone. Each code shows its string resource toast when the helper below returns true for
     * it. The method returns true for every request code.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10 && onRequestPermissionsResult(permissions, grantResults)) {
            CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_storage);
        }

        if (requestCode == 11 && onRequestPermissionsResult(permissions, grantResults)) {
            CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_recording);
        }

        return true;
    }

    /**
     * Looks only at the first grant result: true when it is PERMISSION_GRANTED, and false for an
     * empty array or any other value.
     */
    private boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Steps run in order. Preview timing starts, the snapshot and disconnect flags reset, and the
     * listener returns to the cloud or P2P camera that isCloud picks. Only then is one-time setup
     * considered. A resume without an activity stops after the listener step and leaves mIsInitial
     * false, so a later resume tries setup again.
     */
    @Override
    public void onHostResume() {

        L.i(TAG, "rn onHostResume");


        // Starts the return-to-preview timer only when no first-entry timer is running and an
        // existing camera is not previewing. The first frame closes whichever timer is running.
        if (eventReportService != null) {
            if (!eventReportService.containsEvent("device RN Preview outflow time")) {
                if (mP2PCamera != null && !mP2PCamera.getCameraStatus().isPreview()) {

                    eventReportService.trackEventIn(TimeTrackEventIn
                            .create(getDevId(), "return device RN Preview outflow time"));
                }
            }
        }


        isDefaultSnap = true;
        ignoreDisconnect = false;

        if (isCloud) {
            if (mCloudCamera != null) {
                mCloudCamera.registorOnP2PCameraListener(p2PCameraListener);
            }
        } else {
            if (mP2PCamera != null) {
                mP2PCamera.registerP2PCameraListener(p2PCameraListener);
                RNThingCameraManager.getInstance().link(mP2PCamera);
            }
        }

        // Setup waits for an activity, because getDevId and the preference store read it.
        if (getCurrentActivity() != null) {
            if (mIsInitial) {
                if (mP2PCamera != null) {

                    // On later resumes the camera tag is cleared, which drops the preview
                    // ownership taken by startPreviewWithDefinition, and the method returns before
                    // setup can run again.
                    mP2PCamera.setCameraTag(null);
                    RNThingCameraManager.getInstance().link(mP2PCamera);
                }
                return;
            }
            ThingSmartSdk.getEventBus().register(this);
            initThingCamera();
            mIsInitial = true;
        }

    }


    /**
     * MQTT device manager used for PTZ, renaming, Wi-Fi signal, cloud storage checks and wake. It
     * is created lazily and set to null in onHostDestroy, after which the next getMqttManager call
     * builds a new one.
     */
    private volatile IThingMqttCameraDeviceManager mMqttCamera;

    /**
     * Double-checked creation under this module's lock. The device listener is registered inside
     * the locked block on the pass that found no manager, and every call links the manager with
     * RNThingCameraManager again. The device id is captured at creation, so a later id change does
     * not reach an existing manager.
     */
    private IThingMqttCameraDeviceManager getMqttManager() {
        if (mMqttCamera == null) {
            synchronized (this) {
                if (mMqttCamera == null) {
                    String devId = getDevId();
                    L.i(TAG, "getMqttManager " + devId);
                    mMqttCamera = new MqttIPCCameraDeviceManager(devId, this);
                }
                mMqttCamera.registorThingDeviceListener();
            }
        }

        RNThingCameraManager.getInstance().link(mMqttCamera);
        return mMqttCamera;
    }


    /**
     * Cloud playback camera from RNThingCameraManager, created on first use and kept for the
     * module's life. onHostDestroy removes only its listener.
     */
    private volatile IThingCloudCamera mCloudCamera;


    /**
     * Creates the P2P camera once. It prefers the camera business service, with the SDK provider
     * chosen from the device bean, and otherwise uses the IPC core. A new camera gets a null tag
     * and the shared listener. Each call links the camera with RNThingCameraManager only while the
     * current activity exists and is not finishing.
     */
    private IThingSmartCameraP2P getP2PCamera() {
        if (mP2PCamera == null) {
            synchronized (this) {
                if (mP2PCamera == null) {
                    String devId = getDevId();
                    L.i(TAG, "getP2PCamera " + devId);

                    AbsCameraBizService cameraService = (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());

                    if (cameraService != null) {
                        mP2PCamera = cameraService.createCameraP2PInside(CameraConstant.getSdkProvider(ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)), devId, getCurrentActivity());
                    } else {
                        IThingIPCCore ipcCore = ThingIPCSdk.getCameraInstance();
                        if (ipcCore != null) {
                            mP2PCamera = ipcCore.createCameraP2P(devId);
                        }
                    }


                    mP2PCamera.setCameraTag(null);
                    mP2PCamera.registerP2PCameraListener(p2PCameraListener);
                }
            }
        }
        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
            RNThingCameraManager.getInstance().link(mP2PCamera);
        }
        return mP2PCamera;
    }

    /**
     * Same lazy pattern as getP2PCamera. The shared listener is attached inside the lock on the
     * pass that found no camera.
     */
    private IThingCloudCamera getCloudCamera() {
        if (mCloudCamera == null) {
            synchronized (this) {
                L.i(TAG, "getCloudCamera");
                if (mCloudCamera == null) {
                    mCloudCamera = RNThingCameraManager.getInstance().createCloudCamera();
                }
                mCloudCamera.registorOnP2PCameraListener(p2PCameraListener);
            }
        }
        return mCloudCamera;
    }


    private AbsCameraEventReportService eventReportService;

    /**
     * One-time setup called from the first onHostResume that has an activity. A missing device
     * bean finishes the camera screens and stops here. Otherwise the SDK provider lookup runs, the
     * preference store and HBusiness are created if needed, and the theme is loaded. AP support is
     * then requested from the server unless mode_ap_support is already stored as true.
     */
    private void initThingCamera() {

        String devId = getDevId();
        DeviceBean devBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        L.i(TAG, "initThingCamera " + devId);


        if (devBean == null) {
            ActivityUtils.finishCamera();
            return;
        }


        CameraConstant.getSdkProvider(devBean);

        if (sharedPreferencesUtil == null) {
            sharedPreferencesUtil = new SharedPreferencesUtil(getCurrentActivity(), getDevId());
        }

        if (mHBusiness == null) {
            mHBusiness = new HBusiness();
        }

        CameraSettingThemeUtils.getCameraThemeUI(getReactApplicationContext(), mHBusiness, getDevId(), 2, 2);
        if (sharedPreferencesUtil != null) {
            if (!sharedPreferencesUtil.getBooleanValue("mode_ap_support", false)) {
                requestApBusiness();
            }
        }
    }

    private PanelMoreBusiness apBusiness;

    /**
     * Stores the server's businessResult as mode_ap_support. Once it is true, initThingCamera
     * makes no further request. A false value or a failed request leaves the question for the next
     * initialisation.
     */
    private void requestApBusiness() {
        if (apBusiness == null) {
            apBusiness = new PanelMoreBusiness();
        }

        apBusiness.getAPStatus(getDevId(), new Business.ResultListener<JSONObject>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, JSONObject result, String apiName) {
                boolean supportAP = false;
                if (result != null) {
                    supportAP = result.getBoolean("businessResult");
                }
                if (sharedPreferencesUtil != null) {
                    sharedPreferencesUtil.putBooleanValue("mode_ap_support", supportAP);
                }
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, JSONObject result, String apiName) {

            }
        });
    }

    /**
     * Releases the audio focus taken by pauseMusic and disconnects the P2P session only when the
     * activity is finishing. Pending preview timing is dropped every time.
     */
    @Override
    public void onHostPause() {

        L.i(TAG, "rn onHostPause");

        AudioUtils.dispose(MicroContext.getApplication(), afChangeListener);

        if (mP2PCamera != null) {
            if (getCurrentActivity() != null && getCurrentActivity().isFinishing()) {

                L.i(TAG, "rn isFinishing, invoke disconnect");
                disconnect();
            }
        }


        clearTrack();


    }


    /**
     * Releases resources in this order: event bus registration if one was made, the two business
     * helpers, the cloud listener, the P2P listener with its business and native session, then the
     * MQTT manager. The play flags are cleared and the device entry is removed from
     * ThingCameraObjectManager. RNThingCameraManager's instance is torn down last, while
     * mP2PCamera and mCloudCamera keep their references.
     */
    @Override
    public void onHostDestroy() {

        L.i(TAG, "rn onHostDestroy");

        if (mIsInitial) {
            ThingSmartSdk.getEventBus().unregister(this);
        }

        if (mHBusiness != null) {
            mHBusiness.onDestroy();
            mHBusiness = null;
        }

        if (apBusiness != null) {
            apBusiness.onDestroy();
            apBusiness = null;
        }

        if (mCloudCamera != null) {
            mCloudCamera.removeOnP2PCameraListener();
        }

        if (mP2PCamera != null) {
            mP2PCamera.removeOnP2PCameraListener(p2PCameraListener);
            mP2PCamera.destroyCameraBusiness();
            L.i(TAG, "rn destroyP2P");
            mP2PCamera.destroyP2P();
        }
        if (mMqttCamera != null) {
            mMqttCamera.unRegistorThingDeviceListener();
            mMqttCamera.onDestroy();
            mMqttCamera = null;
        }


        isRequesting = false;
        isPlaying = false;
        isPlaybacking = false;
        ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
        ThingCameraObjectManager.getInstance().remove(getDevId());

        RNThingCameraManager.getInstance().destroyRNCameraManager();
    }


    /**
     * WIFI_SIGNAL answers the pending Wi-Fi request. SESSION forwards the error code as
     * sessionDidDisconnected. CLOUD_VIDEO sends the object as a timestamp string in
     * video_timestamp. IPC_AP_WIFI_CONNECTED disconnects the P2P session. Other actions are
     * ignored.
     */
    public void onEventMainThread(CameraNotifyModel model) {
        L.d(TAG, model.toString());

        switch (model.getAction()) {
            case WIFI_SIGNAL:
                parseWifiSignal(model);
                break;
            case SESSION:
                WritableMap map = Arguments.createMap();
                map.putString("errorCode", model.getErrorCode());
                sendEvent(getReactApplicationContext(), "sessionDidDisconnected", map);
                break;
            case CLOUD_VIDEO:
                WritableMap videoTimeStamp = Arguments.createMap();
                videoTimeStamp.putString("timestamp", String.valueOf(model.getObj()));
                sendEvent(getReactApplicationContext(), "video_timestamp", videoTimeStamp);
                break;

            case IPC_AP_WIFI_CONNECTED:
                disconnect();
                break;
            default:
                break;

        }
    }

    /**
     * Forwards app foreground changes as enterPhoneBackground, carrying the model's isForeground
     * value.
     */
    public void onEvent(ForeGroundStatusModel model) {
        L.d(TAG, "APP is foreground " + model.isForeground());
        WritableMap map = Arguments.createMap();
        map.putBoolean("isForeground", model.isForeground());
        sendEvent(getReactApplicationContext(), "enterPhoneBackground", map);
    }

    /**
     * When the network becomes available while the camera reports isConnecting, the session is
     * dropped directly and isRequesting is cleared. The event goes to JavaScript only while the
     * app is in the foreground, with the connection type string from NetworkUtil.
     */
    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        if (eventModel.isAvailable() && getP2PCamera().isConnecting()) {
            getP2PCamera().disconnectDirect(null);
            isRequesting = false;
        }

        if (ThingActivityLifecycleCallback.getInstance(ThingBaseSdk.getApplication()).isForeground()) {

            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("isAvailable", eventModel.isAvailable());
            writableMap.putString("NetConnType", NetworkUtil.getNetConnType(getCurrentActivity()));
            sendEvent(getReactApplicationContext(), "networkStatusDidChanged", writableMap);
        }
    }

    /**
     * Status 1 carries the signal in the model object and sends it as a string; status 2 answers
     * 0. In both cases the callback is cleared so it is invoked once, while other statuses leave
     * it waiting.
     */
    private void parseWifiSignal(CameraNotifyModel model) {
        int step = model.getStatus();

        switch (step) {
            case 1:
                String data = String.valueOf(model.getObj());
                if (mWifiCallback != null) {
                    try {
                        mWifiCallback.invoke(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mWifiCallback = null;
                }

                break;
            case 2:
                if (mWifiCallback != null) {
                    try {
                        mWifiCallback.invoke(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mWifiCallback = null;
                }
                break;
            default:
                break;

        }
    }


    /**
     * Single listener shared by the P2P and cloud cameras; every register and remove call in this
     * class uses this one instance.
     */
    private final AbsP2pCameraListener p2PCameraListener = new AbsP2pCameraListener() {


        // Runs for each decoded frame. In P2P mode, the first frame after resume saves a silent
        // snapshot named thing_camera.jpg in the device's silence snapshot folder. Any running
        // preview timer is then closed. Last, the frame timestamp goes to the event bus and, on
        // the UI thread, to JavaScript as video_timestamp with width, height and codec id.
        @Override
        public void onReceiveFrameYUVData(int sessionId,
                                          ByteBuffer y,
                                          ByteBuffer u,
                                          ByteBuffer v,
                                          ThingVideoFrameInfo videoInfo,
                                          Object camera) {

            IThingSmartCameraP2P cameraP2P = getP2PCamera();
            if (!isCloud && cameraP2P != null && getDevId() != null && isDefaultSnap) {
                cameraP2P.snapshotSilence(IPCCameraUtils.silenceSnapshotPath(getDevId()), "thing_camera.jpg");
                isDefaultSnap = false;
            }


            if (eventReportService != null) {

                if (eventReportService.containsEvent("device RN Preview outflow time") || eventReportService.containsEvent("return device RN Preview outflow time")) {
                    eventReportService.trackEventOut(TrackEventOut
                            .create(getDevId(), "device RN Preview outflow time", "return device RN Preview outflow time"));
                }
            }

            if (getCurrentActivity() != null && videoInfo != null) {
                CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.CLOUD_VIDEO, CameraNotifyModel.SUB_ACTION.VIDEO_INFO, videoInfo.getTimeStamp(), System.identityHashCode(TRCTCameraManager.this));

                // The map is built inside the UI runnable from the captured videoInfo, so the
                // frame fields are read when the runnable runs.
                getCurrentActivity().runOnUiThread(() -> {
                    WritableMap writableMap = Arguments.createMap();

                    writableMap.putString("timestamp", "" + videoInfo.getTimeStamp());
                    writableMap.putInt("width", videoInfo.getWidth());
                    writableMap.putInt("height", videoInfo.getHeight());
                    writableMap.putInt("codecId", videoInfo.getCodecId());

                    sendEvent(getReactApplicationContext(), "video_timestamp", writableMap);
                });


            }
        }

        // Any session status change is reported as a failed SESSION start carrying the status
        // code. With a P2P camera present, all request and play flags are reset and the camera is
        // disconnected with no callback.
        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            CameraEventSender.sendFailEvent(getDevId(), CameraNotifyModel.ACTION.SESSION, CameraNotifyModel.SUB_ACTION.START, String.valueOf(sessionStatus), "connect failure", System.identityHashCode(TRCTCameraManager.this));
            if (mP2PCamera != null) {
                TRCTCameraManager.this.isRequesting = false;
                TRCTCameraManager.this.isPlaying = false;
                TRCTCameraManager.this.isPlaybacking = false;
                mP2PCamera.disconnect(null);
                ThingCameraObjectManager.getInstance().updatePlayStatus(getDevId(), isPlaying);
            }
        }
    };


    /**
     * Opens a message media viewer chosen by type: 0 video, 1 audio, 3 MJPEG, and the photo panel
     * for any other number or an empty type. showDelete as the string "1" sets message_obj false,
     * and any other value sets it true. msgTime and type must be decimal strings; a parse or cast
     * error is logged and nothing opens.
     */
    @Override
    @ReactMethod
    public void gotoMediaPlayer(ReadableMap data) {
        if (data != null) {
            // The cast needs data to be a ReadableNativeMap; anything else throws here, outside
            // the try block.
            HashMap<String, Object> url = ((ReadableNativeMap) data).toHashMap();
            try {
                Bundle bundle = new Bundle();
                bundle.putString("extra_camera_uuid", getDevId());
                bundle.putBoolean("message_obj", url.get("showDelete") instanceof String ?
                        !"1".equals((String) url.get("showDelete"))
                        : true);
                bundle.putString("message_media_id", (String) url.get("msgId"));
                bundle.putString("message_media_url", (String) url.get("mediaUrl"));
                bundle.putString("message_media_scheme", "https");
                bundle.putString("message_media_title", (String) url.get("msgTitle"));
                String dateStr = (String) url.get("msgTime");
                if (url.get("ipc_player_flip") instanceof String) {
                    bundle.putString("ipc_player_flip", (String) url.get("ipc_player_flip"));
                }

                if (!TextUtils.isEmpty(dateStr)) {
                    bundle.putLong("message_media_date", Long.parseLong(dateStr));
                }
                String type = (String) url.get("type");
                String target = "camera_photo_panel";
                if (!TextUtils.isEmpty(type)) {
                    int ipcType = Integer.parseInt(type);
                    bundle.putInt("message_media_type", ipcType);
                    if (ipcType == 0) {
                        target = "camera_video_panel";
                    } else if (ipcType == 1) {
                        target = "camera_audio_panel";
                    } else if (ipcType == 3) {
                        target = "camera_mjpeg_panel";
                    }
                }
                UrlBuilder urlBuilder = new UrlBuilder(MicroContext.getApplication(), target).putExtras(bundle);
                UrlRouter.execute(urlBuilder);
            } catch (Exception e) {
                L.e(TAG, "gotoMediaPlayer params parse error");
            }
        }
    }

    /**
     * Reports whether the current connection is mobile data, as NetworkUtil.isMobile decides.
     */
    @Override
    @ReactMethod
    public void isMobileDataNetworkType(Callback responseSenderBlock) {
        if (responseSenderBlock != null) {
            responseSenderBlock.invoke(NetworkUtil.isMobile(MicroContext.getApplication()));
        }
    }

    /**
     * Set by the navigation methods that hand the session to another screen, and cleared in
     * onHostResume. While it is set, disconnect keeps the P2P session but still resets the play
     * flags.
     */
    private boolean ignoreDisconnect;

    /**
     * Common answer when a precondition fails: invokes the callback with -1 and swallows any
     * exception from the call.
     */
    private void checkNull(Callback callback) {
        if (callback != null) {
            try {
                callback.invoke(-1);
            } catch (Exception e) {

            }
        }
    }

    /**
     * success receives the requested channel number rather than SDK data. Without a camera, the
     * method returns without answering.
     */
    @Override
    @ReactMethod
    public void switchChannelWithChannel(final int channel, final Callback success, final Callback failure) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();

        if (cameraP2P == null) {
            return;
        }

        L.i(TAG, "switchChannelWithChannel " + channel);
        cameraP2P.switchChannel(channel, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    try {
                        success.invoke(channel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    try {
                        failure.invoke(TRCTCommonUtil.toResult(resultFail));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets ignoreDisconnect before opening the on-device album. Album name, theme and title are
     * read in one try block, so a failure on an earlier key leaves the later ones at their
     * defaults.
     */
    @Override
    @ReactMethod
    public void gotoCameraDevicePhotoLibraryWithParams(ReadableMap params) {
        ignoreDisconnect();
        String albumName = "";
        String navTitle = "";
        int theme = 0;
        if (params != null) {
            try {
                albumName = params.getString("albumName");
                theme = params.getInt("theme");
                navTitle = params.getString("ipc_album_nav_title");
            } catch (Exception e) {
                L.e(TAG, "gotoCameraDevicePhotoLibraryWithParams params parse error");
            }
        }
        UrlRouterUtils.gotoDrivingRecorderAlbumActivity(getCurrentActivity(), getDevId(), albumName, navTitle, getTheme(theme));
    }

    @Override
    @ReactMethod
    public void isPad(Callback responseSenderBlock) {
        if (responseSenderBlock != null) {
            responseSenderBlock.invoke(PadUtil.isPad());
        }
    }


    /**
     * Holds the album manager from the latest stitching request so cancelStitchingPTZPanorama can
     * reach it. Each start replaces it.
     */
    private DeviceAlbumManager mDeviceAlbumManager = null;

    /**
     * Needs a device id and a camera, or else failure gets -1. Success passes the result model
     * through unchanged. Failure sends a map with errorMsg and errorCode as strings. The lambdas
     * return null to satisfy the manager's callback types.
     */
    @Override
    @ReactMethod
    public void startStitchingPTZPanorama(final Callback success, final Callback failure) {

        String devId = getDevId();
        IThingSmartCameraP2P cameraP2P = getP2PCamera();

        if (TextUtils.isEmpty(devId) || (cameraP2P == null)) {
            checkNull(failure);
            return;
        }

        mDeviceAlbumManager = new DeviceAlbumManager(devId, cameraP2P);
        mDeviceAlbumManager.startStitchingPanorama(resultModel -> {
            L.i(TAG, "startStitchingPTZPanorama success");
            if (success != null) {
                success.invoke(resultModel);
            }
            return null;
        }, (errorMsg, errorCode) -> {
            L.i(TAG, "startStitchingPTZPanorama errorMsg:" + errorMsg + ", errorCode:" + errorCode);
            WritableMap map = Arguments.createMap();

            map.putString("errorMsg", errorMsg);
            map.putString("errorCode", errorCode);

            if (failure != null) {
                failure.invoke(map);
            }

            return null;
        });
    }

    /**
     * Does nothing, and calls neither callback, when no stitching was started.
     */
    @Override
    @ReactMethod
    public void cancelStitchingPTZPanorama(final Callback success, final Callback failure) {
        if (mDeviceAlbumManager != null) {
            mDeviceAlbumManager.cancelStitchingPanorama(() -> {
                L.i(TAG, "cancelStitchingPTZPanorama success");
                if (success != null) {
                    success.invoke();
                }
                return null;
            }, error -> {

                L.i(TAG, "cancelStitchingPTZPanorama error:" + error);
                if (failure != null) {
                    failure.invoke(error);
                }

                return null;
            });
        }
    }

    /**
     * Support is decided only by storage permission: true when requestPermission with code 10 on
     * the top activity returns true, and false otherwise.
     */
    @Override
    @ReactMethod
    public void isSupportStitchingPanorama(Callback callback) {

        if (!PermissionUtils.requestPermission(ActivityUtils.getTopActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        if (callback != null) {
            callback.invoke(true);
        }
    }

    /**
     * Device id recorded when a float window opens. disconnect and stopPreview return early while
     * the float window service reports this id as playing. It is null until a window opens.
     */
    private String floatWindowDevId;


    /**
     * True only when the float window service exists and reports support.
     */
    @Override
    @ReactMethod
    public void isSupportFloatWindow(Callback callback) {
        if (callback != null) {
            boolean isSupport = getCameraFloatWindowService() != null && getCameraFloatWindowService().isSupportFloatWindow();
            callback.invoke(isSupport);
        }
    }

    @Override
    @ReactMethod
    public void openFloatWindow() {
        openFloatWindowWithCallback(null, null);
    }

    /**
     * On success, the device id is recorded for the disconnect and stopPreview checks and the
     * camera screens are finished, leaving the stream in the float window. Without the service,
     * neither callback runs.
     */
    @Override
    @ReactMethod
    public void openFloatWindowWithCallback(Callback success, Callback failure) {
        if (getCameraFloatWindowService() != null) {
            getCameraFloatWindowService().openFloatWindow(getCurrentActivity(), getDevId(), isOpened -> {
                if (isOpened) {
                    if (success != null) {
                        success.invoke();
                    }
                    floatWindowDevId = getDevId();
                    ActivityUtils.finishCamera();
                } else {
                    if (failure != null) {
                        failure.invoke();
                    }
                }
            });
        }
    }

    /**
     * Passes the service's closed result to the callback. Without the service, nothing is
     * answered.
     */
    @Override
    @ReactMethod
    public void closeFloatWindow(Callback callback) {
        if (getCameraFloatWindowService() != null) {
            getCameraFloatWindowService().closeFloatWindow(isClosed -> {
                if (callback != null) {
                    callback.invoke(isClosed);
                }
            });
        }
    }

    /**
     * Asks about the current device id, not floatWindowDevId.
     */
    @Override
    @ReactMethod
    public void isPlayingInFloatWindow(Callback callback) {
        if (getCameraFloatWindowService() != null && callback != null) {
            callback.invoke(getCameraFloatWindowService().isPlayInFloatWindow(getDevId()));
        }
    }

    private AbsCameraFloatWindowService mCameraFloatWindowService;

    /**
     * Looked up lazily. A null result is not cached, so the lookup repeats on the next call.
     */
    private AbsCameraFloatWindowService getCameraFloatWindowService() {
        if (mCameraFloatWindowService == null) {
            mCameraFloatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        }

        return mCameraFloatWindowService;
    }

    @Override
    public void setAudioEffect(int wavId) {
        IThingSmartCameraP2P cameraP2P = getP2PCamera();
        if (cameraP2P != null) {
            cameraP2P.setAudioEffect(wavId);
        }
    }

    /**
     * Passes the flag for the current device to the camera UI service when that service can be
     * found.
     */
    @Override
    public void enableConnectOptimization(boolean enable) {
        AbsCameraUiService uiService = (AbsCameraUiService) MicroContext.findServiceByInterface(AbsCameraUiService.class.getName());
        if (uiService != null) {
            uiService.setConnectOptimizeEnabled(getDevId(), enable);
        }
    }

    /**
     * Payload for connectionEnded: code 0 after a successful connect or the SDK error code, plus
     * the device id so JavaScript can match the event to a device.
     */
    private void sendConnectionEndedEvent(int code) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", code);
        writableMap.putString("devId", getDevId());
        sendEvent(getReactApplicationContext(), "connectionEnded", writableMap);
        L.i(TAG, "sendConnectionEndedEvent, code=" + code);
    }

    /**
     * Payload for disconnectEnded, with the same shape as connectionEnded: code 0 on success or
     * the SDK error code, plus the device id.
     */
    private void sendDisconnectEndedEvent(int code) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", code);
        writableMap.putString("devId", getDevId());
        sendEvent(getReactApplicationContext(), "disconnectEnded", writableMap);
        L.i(TAG, "send disconnect event, code=" + code);
    }

    private void ignoreDisconnect() {
        ignoreDisconnect = true;
    }

    /**
     * Drops both preview timing events, so a failed or paused session is not closed later by an
     * unrelated frame.
     */
    private void clearTrack() {
        if (eventReportService != null) {
            eventReportService.removeTrackEvent("device RN Preview outflow time", "return device RN Preview outflow time");
        }
    }

    /**
     * Maps any theme other than 2 to 1: 0 becomes 1, 2 stays 2 and 5 becomes 1.
     */
    private int getTheme(int theme) {
        return theme != 2 ? 1 : 2;
    }

    /**
     * true becomes 1 and false becomes 0, matching the == 1 test for muted in isMuting.
     */
    private int transformMute(boolean isMute) {
        return isMute ? 1 : 0;
    }
}
