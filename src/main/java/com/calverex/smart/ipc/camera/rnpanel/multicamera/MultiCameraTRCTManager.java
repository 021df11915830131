/*
 * Bridges React Native panel calls to per-device P2P camera objects, so one panel can drive
 * several cameras keyed by device ID. Most methods resolve the device ID from the JS argument map,
 * or fall back to the host activity's intent. They then get or lazily create a holder with the
 * camera, MQTT manager, connection flags, record config and listener, and answer through JS
 * callbacks. The requesting, playing and playbacking flags set by connect and preview decide the
 * mode used later for mute, recording and snapshots. Host resume registers with the SDK event bus,
 * a finishing pause disconnects every device, and destroy tears down all holders; bus events are
 * relayed to JS as device events.
 */
package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionListener;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.event.NetWorkStatusEvent;
import com.calverex.smart.android.base.event.NetWorkStatusEventModel;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.android.device.utils.ThingActivityLifecycleCallback;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.model.ThingCameraObjectManager;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AudioUtils;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.MediaScannerUtils;
import com.calverex.smart.camera.utils.PermissionUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.camera.utils.UIMediaScannerUtils;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.rnpanel.api.IMultiCameraManager;
import com.calverex.smart.ipc.camera.rnpanel.base.BaseTRCTManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MultiCameraTRCTManager extends BaseTRCTManager implements IMultiCameraManager, PermissionListener, NetWorkStatusEvent {
    private static final String TAG = "RNMultiCameraImpl";


    // 设置视频清晰度
    private int mVideoClarity = 4;

    /**
     * Resolved lazily by getCameraFloatWindowService; while a device plays in the float window,
     * disconnect and stopPreview return without releasing anything.
     */
    private AbsCameraFloatWindowService mCameraFloatWindowService;

    // wifi信号强度回调的callback
    private Callback mWifiCallback;

    /**
     * Request code matched in the activity listener below; any result arriving with it makes the
     * manager emit "backFromActivityBrowser" to JS, whatever the result code.
     */
    private static final int REQUEST_ACTIVITY_BROWSER = 1101;
    /**
     * Intent extra read by getDevId when the JS map has no usable "devId".
     */
    private static final String EXTRA_DEVID = "devId";

    /**
     * One holder per device ID, created on demand by ensureCameraInfoReady and cleared only in
     * onHostDestroy; a later call for the same ID then builds a fresh holder.
     */
    private volatile Map<String, RnCameraInfoHolder> infoHolderMap = new HashMap<>();

    /**
     * Becomes true on the first resume with an activity; later resumes use it to clear camera
     * tags, and onHostDestroy unregisters from the event bus only when it is set.
     */
    private boolean mIsInitial = false;

    /**
     * Registered in the constructor, so results of activities started from this panel reach JS
     * even though this class is not an activity.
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
     * Does nothing on focus changes; it exists so pauseMusic in startPreview and dispose in
     * onHostPause are given the same listener object.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };


    /**
     * The activity listener must be attached here, before any activity is launched, or its result
     * would not be delivered.
     */
    public MultiCameraTRCTManager(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Override
    public void onHostResume() {
        // On any resume after the first, every camera's tag is cleared; stopPreview then treats
        // the preview as owned by no manager and lets this instance stop it.
        if (getCurrentActivity() != null) {
            if (mIsInitial) {
                if (!infoHolderMap.isEmpty()) {
                    for (Map.Entry<String, RnCameraInfoHolder> entry : infoHolderMap.entrySet()) {
                        RnCameraInfoHolder value = entry.getValue();
                        IThingSmartCameraP2P camera = value.getCamera();
                        camera.setCameraTag(null);
                    }
                }
            }
            // Registration happens on every resume with an activity, so bus events such as network
            // and camera notifications reach the handlers below only after a resume.
            ThingSmartSdk.getEventBus().register(this);
            mIsInitial = true;
        }
    }

    @Override
    public void onHostPause() {

        L.i(TAG, "rn onHostPause");
        // Releases the audio focus taken by startPreview whenever the host pauses, not only when
        // it is finishing.
        AudioUtils.dispose(MicroContext.getApplication(), afChangeListener);
        // Only a finishing activity stops previews and disconnects; an ordinary pause keeps
        // sessions open so the panel resumes where it was.
        if (getCurrentActivity() != null && getCurrentActivity().isFinishing()) {
            L.i(TAG, "rn isFinishing");
            if (!infoHolderMap.isEmpty()) {
                for (Map.Entry<String, RnCameraInfoHolder> entry : infoHolderMap.entrySet()) {
                    String devId = entry.getKey();
                    L.i(TAG, "invoke disconnect; " + devId);
                    // Preview is stopped before the disconnect, and the private disconnect still
                    // honours the float-window and multi-panel checks.
                    getCamera(devId).stopPreview(null);
                    disconnect(devId);
                }

            }
        }
    }

    @Override
    public void onHostDestroy() {

        L.i(TAG, "rn onHostDestroy");
        if (mIsInitial) {
            ThingSmartSdk.getEventBus().unregister(this);
        }
        // Each holder is torn down in turn: camera business, MQTT listener and manager, flags
        // reset, then the device is removed from ThingCameraObjectManager; the map is cleared
        // afterwards.
        if (!infoHolderMap.isEmpty()) {
            for (Map.Entry<String, RnCameraInfoHolder> entry : infoHolderMap.entrySet()) {
                RnCameraInfoHolder value = entry.getValue();
                value.getCamera().destroyCameraBusiness();
                String devId = entry.getKey();
                L.i(TAG, "rn destroyP2P: " + devId);
                IThingMqttCameraDeviceManager mqttCamera = value.getMqttCamera();
                mqttCamera.unRegistorThingDeviceListener();
                mqttCamera.onDestroy();

                RNConnectConfig config = value.getConfig();
                config.setRequesting(false);
                config.setPlaying(false);
                config.setPlaybacking(false);
                ThingCameraObjectManager.getInstance().updatePlayStatus(devId, false);
                ThingCameraObjectManager.getInstance().remove(devId);
            }
            infoHolderMap.clear();

        }

    }

    /**
     * Starts the P2P session for one device; requesting stays true from the call until either
     * callback, so a second connect during that window returns without calling back.
     */
    @Override
    public void connect(ReadableMap readableMap, final Callback success, final Callback failure) {
        L.i(TAG, "rn connect");
        String devId = getDevId(readableMap);
        // An empty ID reports -1 to failure but does not return, so the lookups below still run
        // with that ID.
        if (TextUtils.isEmpty(devId)) {
            checkNull(failure);
        }
        final RNConnectConfig config = getConfig(devId);
        RNP2PCameraListener p2PCameraListener = getP2PCameraListener(devId);
        final IThingSmartCameraP2P camera = getCamera(devId);
        config.setCloud(false);
        // When the top activity is not the RN panel but a resumed AppCompatActivity, the connect
        // is dropped without calling either callback.
        Activity activity = ActivityUtils.getTopActivity();
        boolean isTopRNPage = activity instanceof ThingRCTSmartPanelActivity;
        if (!isTopRNPage) {
            if (activity instanceof AppCompatActivity) {
                boolean needReject = ((AppCompatActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                if (needReject) {
                    L.i(TAG, "RN connectIPC be rejected");
                    return;
                }
            }
        }
        // The camera is published to ThingCameraObjectManager and given this device's listener
        // before connecting, so session events reach the holder.
        if (camera != null) {
            ThingCameraObjectManager.getInstance().put(devId, camera);
            camera.registerP2PCameraListener(p2PCameraListener);
        }

        // Only devices known to the home data instance are connected; otherwise the method returns
        // silently.
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId) != null) {
            if (!config.isRequesting()) {
                if (camera == null) {
                    return;
                }
                config.setRequesting(true);
                camera.connect(devId, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        L.d(TAG, "rn connect callback onSuccess");
                        config.setRequesting(false);
                        invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        L.d(TAG, "rn connect callback onFailure");
                        config.setRequesting(false);
                        invokeCallbackSafe(failure, errCode);
                    }
                });
            }
        }
    }

    /**
     * JS entry point; the device ID is taken from the map or the intent fallback before delegating
     * to the private overload.
     */
    @Override
    public void disconnect(ReadableMap readableMap) {
        String devId = getDevId(readableMap);
        L.i(TAG, "rn disconnect");
        disconnect(devId);
    }

    /**
     * Resets the config flags and play status even when the float-window or multi-panel conditions
     * stop the SDK disconnect, except that the float-window case returns before any reset.
     */
    private void disconnect(String deviceId) {
        if (getCameraFloatWindowService() != null && getCameraFloatWindowService().isPlayInFloatWindow(deviceId)) {
            //悬浮窗显示时不进行资源释放
            L.i(TAG, "rn disconnect fail, float window is showing");
            return;
        }
        L.i(TAG, "disconnect");
        final IThingSmartCameraP2P camera = getCamera(deviceId);
        //如果打开了多设备面板，则不进行sdk资源释放
        if (camera != null && !CameraMultiLifeCycleUtils.getInstance().isInMultiCameraPanel()) {
            camera.removeOnP2PCameraListener(getP2PCameraListener(deviceId));
            camera.disconnect(null);
        }

        RNConnectConfig config = getConfig(deviceId);
        config.setRequesting(false);
        config.setPlaying(false);
        config.setPlaybacking(false);
        ThingCameraObjectManager.getInstance().updatePlayStatus(deviceId, false);
    }

    /**
     * Looks the service up once through MicroServiceManager and caches it; if the lookup yields
     * null it is retried on the next call.
     */
    private AbsCameraFloatWindowService getCameraFloatWindowService() {
        if (mCameraFloatWindowService == null) {
            mCameraFloatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().
                    findServiceByInterface(AbsCameraFloatWindowService.class.getName());
        }
        return mCameraFloatWindowService;
    }

    /**
     * The camera tag is set to this manager's hashCode so stopPreview can tell whether this
     * instance owns the running preview.
     */
    @Override
    public void startPreview(final ReadableMap readableMap, final Callback success, final Callback failure) {
        L.i(TAG, "rn startPreview");
        final String deviceId = getDevId(readableMap);
        IThingSmartCameraP2P camera = getCamera(deviceId);
        if (camera == null) {
            checkNull(failure);
            return;
        }
        final RNConnectConfig config = getConfig(deviceId);
        // The local copy of the field means a "definition" passed from JS applies to this call
        // only. The field default is 4, or the last value parsed in getVideoClarity.
        int videoClarity = this.mVideoClarity;
        // A missing or non-integer "definition" throws inside the try, leaving videoClarity at the
        // field value; for example, with no key and a prior getVideoClarity of 2, preview starts
        // at 2.
        if (readableMap != null) {
            try {
                videoClarity = readableMap.getInt("definition");
            } catch (Exception e) {
                L.e(TAG, "error: " + e.toString());
            }
        }
        // Background music is paused and audio focus taken before live audio starts; onHostPause
        // gives the focus back.
        AudioUtils.pauseMusic(MicroContext.getApplication(), afChangeListener);
        L.i(TAG, "rn startPreviewWithDefinition " + videoClarity);
        camera.setCameraTag(this.hashCode());
        camera.startPreview(videoClarity, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    config.setPlaying(true);
                    ThingCameraObjectManager.getInstance().updatePlayStatus(deviceId, true);
                    invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                    // After live preview succeeds, a playback connection is opened too; errors
                    // from it are ignored so the success already sent to JS stands.
                    if (camera != null) {
                        try {
                            camera.connectPlayback();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                if (failure != null) {
                    config.setPlaying(false);
                    ThingCameraObjectManager.getInstance().updatePlayStatus(deviceId, false);
                    invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
                }
            }
        });
    }

    /**
     * Localized failure text sent to JS in most failure callbacks; it is read from the React
     * context when the manager is built.
     */
    private String resultFail = this.getReactApplicationContext().getString(R.string.fail);

    /**
     * Stops live preview for one device unless a float window or the multi-camera panel still
     * needs it; in those cases neither callback runs.
     */
    @Override
    public void stopPreview(ReadableMap readableMap, final Callback success, final Callback failure) {
        final String deviceId = getDevId(readableMap);

        if ((getCameraFloatWindowService() != null && getCameraFloatWindowService().isPlayInFloatWindow(deviceId))) {
            //悬浮窗显示时不进行资源释放
            L.i(TAG, "rn stopPreview fail, float window is showing");
            return;
        }

        final IThingSmartCameraP2P camera = getCamera(deviceId);
        L.i(TAG, "rn stopPreview，" + (camera != null ? camera.getCameraTag() : null) + ", hashcode: " + hashCode());
        // Failure is reported when there is no camera or the tag is an Integer other than this
        // hashCode, meaning another manager started the preview; a null tag lets the stop proceed.
        if (camera == null || camera.getCameraTag() instanceof Integer && (Integer) camera.getCameraTag() != hashCode()) {
            L.i(TAG, "rn stopPreview fail");
            checkNull(failure);
            return;
        }

        if (CameraMultiLifeCycleUtils.getInstance().isInMultiCameraPanel()) {
            //如果打开了多设备面板，则不进行sdk资源释放
            L.i(TAG, "rn stopPreview fail, current panel is multi");
            return;
        }
        final RNConnectConfig config = getConfig(deviceId);
        camera.stopPreview(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                if (success != null) {
                    config.setPlaying(false);
                    ThingCameraObjectManager.getInstance().updatePlayStatus(deviceId, false);
                    invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
            }
        });
    }


    /**
     * Returns the "devId" from the map, else the host intent's extra; the result may still be null
     * or empty when both are absent.
     */
    @Nullable
    private String getDevId(ReadableMap readableMap) {
        String devId = null;
        if (readableMap != null) {
            try {
                devId = readableMap.getString("devId");
            } catch (Exception e) {
                L.e(TAG, "error: " + e.toString());
            }
        }
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "get devId from map error");
            if (getCurrentActivity() != null) {
                devId = getCurrentActivity().getIntent().getStringExtra(EXTRA_DEVID);
            }
        }
        if (TextUtils.isEmpty(devId)) {
            L.e(TAG, "get devId from intent error");
        }
        return devId;
    }

    /**
     * Sends the generic failure code -1 when a device or camera can't be resolved; exceptions from
     * the callback are dropped.
     */
    private void checkNull(final Callback callback) {
        if (callback != null) {
            try {
                callback.invoke(-1);
            } catch (Exception e) {
            }
        }
    }


    /**
     * The wifi callback answers only once: status 1 sends the reported signal as a string, status
     * 2 sends 0, and either clears the callback; status 0 and other values keep it waiting.
     */
    private void parseWifiSignal(CameraNotifyModel event) {
        int status = event.getStatus();
        switch (status) {
            case 0:
                break;
            case 1:
                String signal = String.valueOf(event.getObj());
                if (mWifiCallback != null) {
                    try {
                        mWifiCallback.invoke(signal);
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
     * Reports false when no camera exists; otherwise it reports the camera's own connecting state.
     */
    @Override
    public void isConnected(ReadableMap readableMap, Callback success) {
        L.i(TAG, "rn isConnected");
        if (success != null) {
            IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
            invokeCallbackSafe(success, camera != null && camera.isConnecting());
        }

    }

    /**
     * The mode is chosen from the flags: LIVE when playing, else PLAYBACK when playbacking; when
     * neither is set, no callback runs. A missing "mute" throws and is only logged.
     */
    @Override
    public void enableMute(ReadableMap readableMap, final Callback success, final Callback failure) {
        final String devId = getDevId(readableMap);
        boolean mute = false;
        if (readableMap != null) {
            try {
                mute = readableMap.getBoolean("mute");
                IThingSmartCameraP2P camera = getCamera(devId);
                RNConnectConfig config = getConfig(devId);
                if (camera != null) {
                    if (config.isPlaying()) {
                        // The SDK takes mute as an int, so transformMute maps true to 1 and false
                        // to 0.
                        camera.setMute(ICameraP2P.PLAYMODE.LIVE, transformMute(mute), new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
                            }
                        });
                    } else if (config.isPlaybacking()) {
                        camera.setMute(ICameraP2P.PLAYMODE.PLAYBACK, transformMute(mute), new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
                            }
                        });
                    }
                } else {
                    checkNull(failure);
                }
            } catch (Exception e) {
                L.e(TAG, "error: " + e.toString());
            }
        }
    }

    /**
     * Reads the same flags as enableMute: playing checks LIVE, otherwise playbacking checks
     * PLAYBACK, and any other case answers false; a mute value of 1 means muted.
     */
    @Override
    public void isMuting(ReadableMap readableMap, Callback success) {
        String devId = getDevId(readableMap);
        IThingSmartCameraP2P camera = getCamera(devId);
        RNConnectConfig config = getConfig(devId);
        invokeCallbackSafe(success, camera != null && (config.isPlaying() ? camera.getMute(ICameraP2P.PLAYMODE.LIVE) == 1 : config.isPlaybacking() && camera.getMute(ICameraP2P.PLAYMODE.PLAYBACK) == 1));

    }

    /**
     * On success the returned string is parsed into mVideoClarity for later previews; if parsing
     * fails the old value stays, but the raw string still goes to JS.
     */
    @Override
    public void getVideoClarity(ReadableMap readableMap, final Callback success, final Callback failure) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
        if (camera == null) {
            checkNull(failure);
            return;
        }
        camera.getVideoClarity(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                try {
                    mVideoClarity = Integer.parseInt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e(TAG, "getVideoClarity parse failed");
                }
                invokeCallbackSafe(success, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
            }
        });
    }

    /**
     * Talk starts only when requestPermission returns true; otherwise JS receives a "Permission"
     * result and a toast is shown. Request code 11 is matched in onRequestPermissionsResult.
     */
    @Override
    public void startTalk(ReadableMap readableMap, final Callback success, final Callback failure) {
        String devId = getDevId(readableMap);
        IThingSmartCameraP2P camera = getCamera(devId);
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.RECORD_AUDIO, 11)) {
            if (camera != null) {
                camera.startAudioTalk(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));

                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        invokeCallbackSafe(failure, errCode);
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
            CameraToastUtil.showToast(MicroContext.getApplication(), R.string.pps_not_recording);
        }

    }

    /**
     * Ends two-way audio; a missing camera reports -1 to failure.
     */
    @Override
    public void stopTalk(ReadableMap readableMap, final Callback success, final Callback failure) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
        if (camera != null) {
            camera.stopAudioTalk(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    invokeCallbackSafe(success, TRCTCommonUtil.toResult("THING_SUCCESS"));
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    invokeCallbackSafe(failure, errCode);
                }
            });
        } else {
            checkNull(failure);
        }
    }

    @Override
    public void isTalkBacking(ReadableMap readableMap, Callback success) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
        invokeCallbackSafe(success, camera != null && camera.isTalking());

    }

    /**
     * Records a local MP4 of whichever stream is active; the path depends on whetherToSaveInDCIM
     * first and on "saveToAlbum" only when that returns false.
     */
    @Override
    public void startRecord(ReadableMap readableMap, final Callback success, final Callback failure) {
        final String devId = getDevId(readableMap);
        IThingSmartCameraP2P camera = getCamera(devId);
        final RNConnectConfig config = getConfig(devId);
        int rotateMode = 0;
        boolean saveToAlbum = false;

        // Both keys are read in one try, so a missing "rotateMode" throws before "saveToAlbum" is
        // read, leaving both at 0 and false.
        if (readableMap != null) {
            try {
                rotateMode = readableMap.getInt("rotateMode");
                saveToAlbum = readableMap.getBoolean("saveToAlbum");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        L.i(TAG, "startRecord rotateMode=" + rotateMode + " saveToAlbum=" + saveToAlbum);
        // The device's shared record config is updated here and is the same object stopRecord
        // passes to the SDK, so the two calls must target the same device.
        IPCRecordConfig ipcRecordConfig = getRecordConfig(devId);
        ipcRecordConfig.setSaveToAlbum(!saveToAlbum);
        final String path;
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            if (camera != null) {
                // Recording mute follows the active mode; with neither flag set, no record mute
                // mode is applied.
                if (config.isPlaying()) {
                    camera.setRecordMute(ICameraP2P.PLAYMODE.LIVE);
                } else if (config.isPlaybacking()) {
                    camera.setRecordMute(ICameraP2P.PLAYMODE.PLAYBACK);
                }

                // With DCIM saving enabled both branches use recordPathSupportQ; otherwise true
                // picks recordSnapshotPath and false picks getDCIMCameraPath.
                if (saveToAlbum) {
                    path = MediaScannerUtils.whetherToSaveInDCIM() ? IPCCameraUtils.recordPathSupportQ(devId) : IPCCameraUtils.recordSnapshotPath(devId);
                } else {
                    path = MediaScannerUtils.whetherToSaveInDCIM() ? IPCCameraUtils.recordPathSupportQ(devId) : IPCCameraUtils.getDCIMCameraPath(devId);
                }
                camera.startRecordLocalMp4(path, getReactApplicationContext(), rotateMode, new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        invokeCallbackSafe(success, data);
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));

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
            CameraToastUtil.showToast(MicroContext.getApplication(), R.string.pps_not_storage);

        }

    }

    /**
     * Finishes the recording begun by startRecord, handing back the holder's record config; the
     * SDK's result string goes straight to success.
     */
    @Override
    public void stopRecord(ReadableMap readableMap, final Callback success, final Callback failure) {
        String devId = getDevId(readableMap);
        IPCRecordConfig ipcRecordConfig = getRecordConfig(devId);
        IThingSmartCameraP2P camera = getCamera(devId);
        if (camera != null) {
            camera.stopRecordLocalMp4(ipcRecordConfig, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    invokeCallbackSafe(success, data);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));

                }
            });
        } else {
            checkNull(failure);
        }

    }

    /**
     * Reports false when there is no camera, otherwise the camera's recording state.
     */
    @Override
    public void isRecording(ReadableMap readableMap, Callback success) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
        invokeCallbackSafe(success, camera != null && camera.isRecording());
    }

    /**
     * Takes a still from playback when playbacking, otherwise from live; a missing activity or
     * camera reports -1 to failure.
     */
    @Override
    public void snapShoot(ReadableMap readableMap, final Callback success, final Callback failure) {
        final String devId = getDevId(readableMap);
        IThingSmartCameraP2P camera = getCamera(devId);

        if (getCurrentActivity() == null || camera == null) {
            checkNull(failure);
            return;
        }

        int rotateMode = 0;
        boolean isSaveToAppAlbum = false;

        // As in startRecord, a missing "rotateMode" also skips reading "saveToAlbum", so both keep
        // their defaults.
        if (readableMap != null) {
            try {
                rotateMode = readableMap.getInt("rotateMode");
                isSaveToAppAlbum = readableMap.getBoolean("saveToAlbum");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        L.i(TAG, "snapShoot rotateMode=" + rotateMode + " saveToAlbum=" + isSaveToAppAlbum);

        final RNConnectConfig config = getConfig(devId);
        final String path;

        // When storage permission is not granted, the method ends without calling either callback
        // and without a toast.
        if (PermissionUtils.requestPermission(getCurrentActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            ICameraP2P.PLAYMODE mode = ICameraP2P.PLAYMODE.LIVE;
            if (config.isPlaybacking()) {
                mode = ICameraP2P.PLAYMODE.PLAYBACK;
            }
            IPCSnapshotConfig snapshotConfig = new IPCSnapshotConfig();
            snapshotConfig.setRotateMode(rotateMode);
            snapshotConfig.setMode(mode.getValue());

            if (isSaveToAppAlbum) {
                path = MediaScannerUtils.whetherToSaveInDCIM() ? IPCCameraUtils.recordPathSupportQ(devId) : IPCCameraUtils.recordSnapshotPath(devId);
            } else {
                path = MediaScannerUtils.whetherToSaveInDCIM() ? IPCCameraUtils.recordPathSupportQ(devId) : IPCCameraUtils.getDCIMCameraPath(devId);
            }
            snapshotConfig.setDictionary(path);

            final boolean finalIsSaveToAppAlbum = isSaveToAppAlbum;
            camera.snapshotWithConfig(getCurrentActivity(), snapshotConfig, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    // For the app album the SDK's path is returned as-is; otherwise the file is
                    // announced to the media scanner as a JPEG and its returned value is sent to
                    // JS.
                    final String uri = finalIsSaveToAppAlbum ? data :
                            new UIMediaScannerUtils(getCurrentActivity()).notifyAlbum(data, "image/jpeg");
                    invokeCallbackSafe(success, uri);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));
                }
            });

        }
    }

    /**
     * Sends the wireless wake command through the device's MQTT manager.
     */
    @Override
    public void wakeUpDoorBell(ReadableMap readableMap) {
        getMqtt(getDevId(readableMap)).enableWirelessWake();
    }


    /**
     * A missing camera reports -1 through the success callback, since there is no failure callback
     * here.
     */
    @Override
    public void getVideoBitRateKBPS(ReadableMap readableMap, Callback success) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));
        if (camera == null) {
            checkNull(success);
            return;
        }
        invokeCallbackSafe(success, camera.getVideoBitRateKbps());
    }

    @Override
    public void switchChannel(ReadableMap readableMap, final Callback success, final Callback failure) {
        IThingSmartCameraP2P camera = getCamera(getDevId(readableMap));

        // A missing or invalid "channel" falls back to 0; on success the channel requested is
        // echoed to JS.
        int channel = 0;
        if (readableMap != null) {
            try {
                channel = readableMap.getInt("channel");
            } catch (Exception e) {
                L.e(TAG, "error: " + e.toString());
            }
        }
        if (camera != null) {
            L.i(TAG, "switchChannelWithChannel " + channel);
            final int finalChannel = channel;
            camera.switchChannel(channel, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    invokeCallbackSafe(success, finalChannel);

                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    invokeCallbackSafe(failure, TRCTCommonUtil.toResult(resultFail));

                }
            });
        } else {
            checkNull(failure);
        }
    }

    /**
     * Opens the float window for this device; when the app is in front, the callback finishes the
     * camera activity so playback continues in the window.
     */
    @Override
    public void openFloatWindow(ReadableMap readableMap) {
        String devId = getDevId(readableMap);

        if(getCameraFloatWindowService()!=null) {
            getCameraFloatWindowService().openFloatWindow(getCurrentActivity(), devId, isAppInFront -> {
                if (isAppInFront) {
                    ActivityUtils.finishCamera();
                }
            });
        }
    }


    /**
     * Answers whether the current connection is mobile data.
     */
    @Override
    public void isMobileDataNetworkType(Callback success) {
        invokeCallbackSafe(success, NetworkUtil.isMobile(MicroContext.getApplication()));
    }

    /**
     * The map must be non-null, since it is logged before any check. "query" is a comma list; for
     * example "isSupportedTalk,supportedAudioMode" yields up to those two keys, and unknown names
     * are ignored.
     */
    @Override
    public void obtainCameraConfig(ReadableMap readableMap, Callback success, Callback failure) {

        L.d(TAG, "obtainCameraConfig, params: " + readableMap.toString());
        String devId = getDevId(readableMap);
        String query = "";
        try {
            query = readableMap.getString("query");
        } catch (Exception e) {
            L.e(TAG, "error: " + e.toString());
        }
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(devId)) {
            checkNull(failure);
            return;
        }
        String[] queryArray = query.split(",");
        WritableMap resultMap = Arguments.createMap();
        for (String q : queryArray) {
            if ("obtainCameraConfigInfo".equals(q)
            ) {
                // The stored per-device config is JSON-parsed into a map; if parsing fails, an
                // empty map is merged and the other queries still run.
                String configInFoByDevice = SharedPreferencesUtil.getConfigInFoByDevice(devId);
                L.i(TAG, "obtainCameraConfigInfo is null " + TextUtils.isEmpty(configInFoByDevice));

                WritableMap configMap = Arguments.createMap();
                try {
                    JSONObject jsonObject = JSON.parseObject(configInFoByDevice);
                    configMap = TRCTCommonUtil.parseToWritableMap(jsonObject);
                    // Password, P2P config and P2P ID are overwritten with null so these values
                    // are not passed on to JS.
                    if (configMap.hasKey("password")) {
                        configMap.putNull("password");
                    }
                    if (configMap.hasKey("p2pConfig")) {
                        configMap.putNull("p2pConfig");
                    }
                    if (configMap.hasKey("p2pId")) {
                        configMap.putNull("p2pId");
                    }
                } catch (Exception e) {

                }
                resultMap.merge(configMap);
            } else if ("isSupportedTalk".equals(q)) {
                // A null answer means the capability count was not 1 or 2, so the key is left out
                // instead of being reported false.
                Boolean isSupportedTalk = isSupportedTalk(devId);
                if (isSupportedTalk != null) {
                    resultMap.putBoolean("isSupportedTalk", isSupportedTalk);
                }
            } else if ("isSupportedSound".equals(q)) {
                Boolean isSupportedSound = isSupportedSound(devId);
                if (isSupportedSound != null) {
                    resultMap.putBoolean("isSupportedSound", isSupportedSound);
                }
            } else if ("supportedAudioMode".equals(q)) {
                // Negative values, including the -1 default for a missing "callmode", are left out
                // of the result.
                int supportedAudioMode = supportedAudioMode(devId);
                if (supportedAudioMode >= 0) {
                    resultMap.putInt("supportedAudioMode", supportedAudioMode);
                }
            } else if ("isSupportedCloudStorage".equals(q)) {
                boolean supportedCloudStorage = isSupportedCloudStorage(devId);
                resultMap.putBoolean("isSupportedCloudStorage", supportedCloudStorage);
            }
        }
        L.d(TAG, "obtainCameraConfig result: " + resultMap.toString());
        invokeCallbackSafe(success, resultMap);
    }

    /**
     * JS "time" is copied to "extra_position" (0 if absent) before routing; the original key is
     * kept as well.
     */
    @Override
    public void gotoCloudStoragePanel(ReadableMap readableMap) {
        HashMap<String, Object> params = readableMap.toHashMap();
        changeMapKey(params, "time", "extra_position", 0);
        gotoPanel(params, getDevId(readableMap), "camera_cloud_panel");
    }

    /**
     * Copies "time" to the playback start extra and "rotate" to "rotateZ", each defaulting to 0,
     * then routes to the playback panel.
     */
    @Override
    public void gotoPlaybackPanel(ReadableMap readableMap) {
        HashMap<String, Object> params = readableMap.toHashMap();
        changeMapKey(params, "time", "extra_playback_start_time", 0);
        changeMapKey(params, "rotate", "rotateZ", 0);
        gotoPanel(params, getDevId(readableMap), "camera_playback_panel");
    }

    /**
     * Passes the JS map unchanged to the album panel, with the device ID added by gotoPanel.
     */
    @Override
    public void gotoAppAlbumPanel(ReadableMap readableMap) {
        HashMap<String, Object> params = readableMap.toHashMap();
        gotoPanel(params, getDevId(readableMap), "ipc_album_panel");
    }

    /**
     * Reads cached hardware capability: a count of 2 means talk is supported; with count 1, only
     * value 2 means talk; any other count, including the -1 default, gives null.
     */
    private Boolean isSupportedTalk(String devId) {
        SharedPreferencesUtil pref = new SharedPreferencesUtil(getCurrentActivity(), devId);
        int hardCount = pref.getIntValue("hardwareCapability_count", -1);
        L.i(TAG, "isSupportedTalk  hardCount =" + hardCount);
        if (hardCount == 2) {
            return true;

        } else if (hardCount == 1) {
            int hardValue = pref.getIntValue("hardwareCapability", -1);
            if (hardValue == 2) {
                return true;
            }
            return false;
        }
        return null;
    }

    /**
     * Same cached values as isSupportedTalk, but with count 1 it is value 1 that means sound;
     * count 2 gives true and other counts give null.
     */
    private Boolean isSupportedSound(String devId) {
        SharedPreferencesUtil pref = new SharedPreferencesUtil(getCurrentActivity(), devId);
        int hardCount = pref.getIntValue("hardwareCapability_count", -1);
        L.i(TAG, "isSupportedSound  hardCount =" + hardCount);
        if (hardCount == 2) {
            return true;
        } else if (hardCount == 1) {
            int hardValue = pref.getIntValue("hardwareCapability", -1);
            if (hardValue == 1) {
                return true;
            }
            return false;
        }
        return null;
    }

    /**
     * Returns the stored "callmode" or -1 when nothing is stored.
     */
    private int supportedAudioMode(String devId) {
        SharedPreferencesUtil pref = new SharedPreferencesUtil(getCurrentActivity(), devId);
        int audioMode = pref.getIntValue("callmode", -1);
        return audioMode;
    }

    /**
     * False when the holder has no MQTT manager; otherwise the manager decides.
     */
    private boolean isSupportedCloudStorage(String devId) {
        IThingMqttCameraDeviceManager iThingMqttManager = getMqtt(devId);
        if (iThingMqttManager != null) {
            return iThingMqttManager.isSupportCloudStorage();
        }
        return false;
    }

    /**
     * Event-bus handler for camera notifications: wifi signal answers the pending callback,
     * session events go to JS as "sessionDidDisconnected" with error code and device ID, and
     * AP-wifi connection disconnects that device.
     */
    public void onEventMainThread(CameraNotifyModel event) {
        L.d(TAG, event.toString());
        switch (event.getAction()) {
            case WIFI_SIGNAL:
                parseWifiSignal(event);
                break;
            case SESSION:
                WritableMap result = Arguments.createMap();
                result.putString("errorCode", event.getErrorCode());
                result.putString("devId", event.getDevId());
                sendEvent(getReactApplicationContext(), "sessionDidDisconnected", result);
                break;
            case IPC_AP_WIFI_CONNECTED:
                String deviceId = event.getDevId();
                disconnect(deviceId);
                break;
            default:
                break;
        }

    }

    /**
     * Forwards app foreground changes to JS as "enterPhoneBackground" with the isForeground flag.
     */
    public void onEvent(ForeGroundStatusModel event) {
        L.d(TAG, "APP is foreground " + event.isForeground());
        WritableMap result = Arguments.createMap();
        result.putBoolean("isForeground", event.isForeground());
        sendEvent(getReactApplicationContext(), "enterPhoneBackground", result);
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        // When the network comes back, sessions still connecting are dropped directly and
        // requesting is reset so the next connect can start; every camera's tag is cleared as
        // well.
        if (eventModel.isAvailable()) {
            if (!infoHolderMap.isEmpty()) {
                for (Map.Entry<String, RnCameraInfoHolder> entry : infoHolderMap.entrySet()) {
                    RnCameraInfoHolder value = entry.getValue();
                    IThingSmartCameraP2P camera = value.getCamera();
                    RNConnectConfig config = value.getConfig();
                    if (camera.isConnecting()) {
                        camera.disconnectDirect(null);
                        config.setRequesting(false);
                    }
                    camera.setCameraTag(null);
                }
            }
        }
        // JS is told about the network change only while the app is in the foreground.
        if (ThingActivityLifecycleCallback.getInstance(ThingBaseSdk.getApplication()).isForeground()) {
            WritableMap result = Arguments.createMap();
            result.putBoolean("isAvailable", eventModel.isAvailable());
            result.putString("NetConnType", NetworkUtil.getNetConnType(getCurrentActivity()));
            sendEvent(getReactApplicationContext(), "networkStatusDidChanged", result);
        }
    }

    /**
     * Emits a named event through RCTDeviceEventEmitter; params may be null, as for
     * "backFromActivityBrowser". Without a React context the event is dropped.
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext == null) {
            L.i(TAG, "reactContext==null");
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }


    /**
     * The accessors below never return a null holder, since one is created on demand, but the
     * camera or MQTT manager inside it may be null.
     */
    private IThingSmartCameraP2P getCamera(String devId) {
        return ensureCameraInfoReady(devId).getCamera();
    }

    private IThingMqttCameraDeviceManager getMqtt(String devId) {
        return ensureCameraInfoReady(devId).getMqttCamera();
    }

    private RNConnectConfig getConfig(String devId) {
        return ensureCameraInfoReady(devId).getConfig();
    }

    private IPCRecordConfig getRecordConfig(String devId) {
        return ensureCameraInfoReady(devId).getRecordConfig();
    }

    private RNP2PCameraListener getP2PCameraListener(String devId) {
        return ensureCameraInfoReady(devId).getRnp2PCameraListener();
    }

    /**
     * Double-checked creation under the class lock: the second lookup stops two threads from each
     * building a holder for one ID. A new holder is also bound in RNCameraLinker.
     */
    private RnCameraInfoHolder ensureCameraInfoReady(String devId) {
        RnCameraInfoHolder holder = infoHolderMap.get(devId);
        if (holder == null) {
            synchronized (MultiCameraTRCTManager.class) {
                holder = infoHolderMap.get(devId);
                if (holder == null) {
                    holder = new RnCameraInfoHolder(getReactApplicationContext(), devId);
                    infoHolderMap.put(devId, holder);
                    RNCameraLinker.getInstance().bindCamera(devId, holder);
                }
            }
        }
        return holder;
    }


    /**
     * React Native throws when a callback runs more than once; such exceptions are swallowed here,
     * as are any others from the callback.
     */
    private void invokeCallbackSafe(Callback callback, Object... args) {
        if (callback != null) {
            try {
                callback.invoke(args);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Code 10 is the storage request from startRecord and snapShoot; code 11 is the audio request
     * from startTalk. Each shows its toast when the first result is granted.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            boolean permissionGranted = onRequestPermissionsResult(permissions, grantResults);
            if (permissionGranted) {
                CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_storage);
            }
        }
        if (requestCode == 11) {
            boolean permissionGranted = onRequestPermissionsResult(permissions, grantResults);
            if (permissionGranted) {
                CameraToastUtil.showToast(getCurrentActivity(), R.string.pps_not_recording);
            }
        }
        return true;
    }

    /**
     * Only the first grant result counts; an empty array, as when the request is cancelled, counts
     * as not granted.
     */
    private boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        return grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only Integer, Boolean, String and Double values are copied into the Bundle, so nested maps
     * and lists are dropped; a number from JS arrives as a Double, while the 0 defaults are
     * Integers.
     */
    private void gotoPanel(Map<String, Object> params, String devId, String panelName) {
        Bundle bundle = new Bundle();
        if (params != null) {
            try {
                Set<String> paramSet = params.keySet();
                for (String param : paramSet) {

                    Object value = params.get(param);
                    if (value instanceof Integer) {
                        bundle.putInt(param, (int) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(param, (boolean) value);
                    } else if (value instanceof String) {
                        bundle.putString(param, (String) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(param, (Double) value);
                    }
                }
            } catch (Exception e) {
                L.e(TAG, "gotoPanel params parse error");
            }
        }
        // A caller-supplied "extra_camera_uuid" wins; the resolved device ID is used only when
        // that key is absent and the ID is non-empty.
        if (!bundle.containsKey("extra_camera_uuid") && !TextUtils.isEmpty(devId)) {
            bundle.putString("extra_camera_uuid", devId);
        }
        UrlBuilder urlBuilder = new UrlBuilder(getCurrentActivity(), panelName).putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Copies the value under oldKey to key without removing oldKey; for example {time: 120} gains
     * extra_position 120, while a map without "time" gets the default.
     */
    private void changeMapKey(Map<String, Object> params, String oldKey, String key, Object defaultValue) {
        if (params.containsKey(oldKey)) {
            params.put(key, params.get(oldKey));
        } else {
            params.put(key, defaultValue);
        }
    }

    /**
     * Converts the JS boolean to the SDK's int form: true becomes 1 and false becomes 0, matching
     * the == 1 tests in isMuting.
     */
    private int transformMute(boolean mute) {
        return mute ? 1 : 0;
    }
}
