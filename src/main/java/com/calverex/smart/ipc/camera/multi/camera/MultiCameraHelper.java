/*
 * Drives one camera in a multi-camera view through its P2P lifecycle: set up when a
 * MultiCameraBean is assigned, then connect, start preview, and release or destroy.
 * setMultiCameraBean must run first, because it builds the MultiCameraRequest. That request queues
 * each step as a DealRunnable, and its executor is also handed to the P2P object. CameraStatus
 * gathers offline, sleep, unsupported, connect and preview states for the status listener.
 * CounterP2p gates each transition: connect, start preview, stop preview and disconnect. A delayed
 * release keeps the session in CameraCacheManager so that a quick reconnect only restarts preview;
 * otherwise a main-thread Runnable tears the session down later.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsConnectCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.chaos.SDKSharePreferencesUtil;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiP2PListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

public class MultiCameraHelper {
    private static final String TAG = "MultiCameraHelper";

    /**
     * P2P session object, created at most once in register and reused across connects; it stays
     * null if register never ran, which is why every pass-through method below checks it.
     */
    protected IThingSmartCameraP2P mCameraP2P;

    /**
     * Manager for the device's own id; its sleep flag feeds checkedDeviceStatus and its wake calls
     * are made in connect.
     */
    private MqttIPCCameraDeviceManager mMQTTCamera;
    /**
     * Created only for sub-devices, tracking the parent id; like mMQTTCamera it is unregistered in
     * destroy.
     */
    private MqttIPCCameraDeviceManager mMQTTGWCamera;

    /**
     * Provider code from CameraConstant.getSdkProvider; connect branches on the values 3 and 2.
     */
    private int cameraSdkProvider;

    private MultiCameraRequest mMultiCameraRequest;

    private CameraStatus mCameraStatus;

    private MultiCameraBean mMultiCameraBean;

    private OnMultiP2PListener mMultiP2PListener;

    /**
     * Counter for the most recent connection, replaced on each new connect; release,
     * updateExceptStatus and the cached-reuse path in connect all read it.
     */
    private CounterP2p mCounterP2p;

    /**
     * Last seen frame size and codec; -1 until the first frame so that frame is only recorded.
     */
    private int curWidth = -1;
    private int curHeight = -1;
    private int codecId = -1;

    /**
     * Both are read from preferences in register's init step. videoNum == 1 makes startPreview
     * request videoClarity; any other value requests 2.
     */
    private int videoNum;
    private int videoClarity;

    /**
     * Created lazily on the main looper and used only to schedule and cancel
     * delayedDisconnectRunnable.
     */
    private Handler handler;

    /**
     * Registered before each P2P connect and removed on full release or after a session error.
     */
    private final AbsP2pCameraListener mPCameraListener = new AbsP2pCameraListener() {
        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            super.onSessionStatusChanged(camera, sessionId, sessionStatus);
            L.d(TAG, "onSessionStatusChanged: sessionId: " + sessionId + " sessionStatus: " + sessionStatus);
            checkedDeviceStatus();
            // A negative session id or status means the session broke: the counter and cache entry
            // are dropped, this listener is removed, and the status is set to CONNECT_FAIL before
            // the listener is told.
            if (sessionId < 0 || sessionStatus < 0) {
                updateExceptStatus();
                if (mMultiP2PListener != null) {
                    mMultiP2PListener.onSessionStatusChanged();
                }
            }
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
            super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
            // Returns unless width, height or codec differs from the recorded value. The first
            // frame is only recorded, so listeners hear of a change only against a known earlier
            // frame.
            if (curWidth == videoFrameInfo.nWidth
                    && curHeight == videoFrameInfo.nHeight
                    && codecId == videoFrameInfo.codecId) {
                return;
            }

            // Example: the first frame at 1280x720 leaves known false and only records the size; a
            // later 640x360 frame sets known true and fires onFrameChanged.
            boolean known = curWidth != -1;
            curWidth = videoFrameInfo.nWidth;
            curHeight = videoFrameInfo.nHeight;
            codecId = videoFrameInfo.codecId;
            if (known && mMultiP2PListener != null) {
                mMultiP2PListener.onFrameChanged();
            }

        }
    };

    /**
     * No device is set here, so connect only flags an info error until setMultiCameraBean runs.
     */
    public MultiCameraHelper(CameraStatus.OnCameraStatusListener onCameraStatusListener, OnMultiP2PListener onMultiP2PListener) {
        mMultiP2PListener = onMultiP2PListener;
        mCameraStatus = new CameraStatus(onCameraStatusListener);
    }

    /**
     * Replaces the request and clears the info error. Unsupported devices get the flag and no MQTT
     * manager or P2P object; others go through register. Online and sleep state are refreshed at
     * the end.
     */
    public void setMultiCameraBean(MultiCameraBean multiCameraBean) {
        this.mMultiCameraBean = multiCameraBean;
        cameraSdkProvider = CameraConstant.getSdkProvider(multiCameraBean.getDeviceBean());
        mMultiCameraRequest = new MultiCameraRequest(multiCameraBean);
        mMultiCameraRequest.setName(multiCameraBean.getDeviceBean().getName());
        mCameraStatus.setInfoError(false);
        DeviceBean deviceBean = multiCameraBean.getDeviceBean();
        if (isUnSupport(deviceBean)) {
            mCameraStatus.setUnSupport(true);
        } else {
            register(deviceBean);
        }
        checkedDeviceStatus();
    }

    public boolean isUnSupport() {
        return mCameraStatus.isUnSupport();
    }

    public boolean isOffline() {
        return mCameraStatus.isOffline();
    }

    /**
     * Tries three things in order: reuse a cached session by restarting preview, open a new
     * connection, or do nothing when status or counter forbids it. A missing bean only sets the
     * info error.
     */
    public void connect() {
        L.i(TAG, "connect: 1 name: " + name());
        if (mMultiCameraBean == null) {
            mCameraStatus.setInfoError(true);
            return;
        }
        // Provider 3 asks for the wake value; provider 2 enables wireless wake only if
        // initMqttCamera found it supported.
        if (cameraSdkProvider == 3) {
            mMQTTCamera.requestWirelessWakeValue();
        } else if (2 == cameraSdkProvider) {
            if (isSupportWirelessAwake) {
                mMQTTCamera.enableWirelessWake();
            }
        }
        checkedDeviceStatus();
        // Cancels any pending delayed disconnect so that a session kept by release(true) is not
        // torn down while it is being reused.
        getHandler().removeCallbacks(delayDisconnectRunnable);
        MultiCameraHelper multiCameraHelper = CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
        L.i(TAG, "connect: 2 " + "name: " + name() + " status");
        // Reuse path: taken only when the status is connected-without-preview, the bean was still
        // in the disconnect cache, and a counter exists; no new P2P connect is made.
        if (mCameraStatus.isConnectNoPreview() && multiCameraHelper != null && mCounterP2p != null) {
            mCounterP2p.resetToStartPreview();
            L.i(TAG, "connect: startPreview " + "name: " + name());
            startPreview(mCounterP2p);
            return;
        }
        boolean deviceNormal = mCameraStatus.isDeviceNormal();
        boolean canNewConnect = true;
        if (mCounterP2p != null) {
            canNewConnect = mCounterP2p.canNewConnect();
        }
        L.i(TAG, "connect: " + " name: " + name() + " isDeviceNormal: " + deviceNormal + " canNewConnect: " + canNewConnect);
        // A fresh counter is made per attempt and captured by the callbacks, so a late result from
        // an older attempt updates that attempt's counter, not mCounterP2p.
        if (deviceNormal && canNewConnect) {
            mCameraStatus.setDestroyDoing(false);

            L.i(TAG, "connect: 3 " + "name: " + name());

            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_DOING);
            CounterP2p counterP2p = CounterP2p.createCurCounterP2p(mMultiCameraBean.getDeviceBean());
            mCounterP2p = counterP2p;

            if (mMultiCameraRequest != null) {
                L.i(TAG, "connect: 4 " + "name: " + name());
                mMultiCameraRequest.connectOperate(new DealRunnable() {
                    @Override
                    public void run() {
                        L.i(TAG, "connect: run " + "name: " + name());
                        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
                        if (mCameraP2P != null && deviceBean != null) {
                            // Checked again on the executor because release may have marked the
                            // counter over between queuing and running.
                            if (counterP2p.canConnect()) {
                                mCameraP2P.registerP2PCameraListener(mPCameraListener);
                                mCameraP2P.connect(deviceBean.getDevId(), new AbsConnectCallBack() {
                                    @Override
                                    public void onSuccess(int sessionId, int requestId, String data) {
                                        counterP2p.connect(true);
                                        L.i(TAG, "connect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                                        mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_SUCCESS);
                                        if (mMultiP2PListener != null) {
                                            mMultiP2PListener.onConnect(counterP2p, true);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int sessionId, int requestId, int errCode) {
                                        // A failed attempt is marked over, and online state is
                                        // re-read before CONNECT_FAIL is reported.
                                        counterP2p.connect(false);
                                        counterP2p.setOver(true);
                                        L.i(TAG, "connect onFailure: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                                        checkedDeviceStatus();
                                        mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_FAIL);
                                        if (mMultiP2PListener != null) {
                                            mMultiP2PListener.onConnect(counterP2p, false);
                                        }
                                    }

                                    // Lets the P2P layer drop this result once the counter no
                                    // longer allows connecting, for example after release marked
                                    // it over.
                                    @Override
                                    public boolean isIntercept() {
                                        return !counterP2p.canConnect();
                                    }
                                });
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Returns with no status change when the counter is null or disallows preview. The counter is
     * flagged on the executor just before the P2P call, and flagged false and over on failure.
     */
    public void startPreview(final CounterP2p counterP2p) {
        L.i(TAG, "startPreview: counterP2p: " + counterP2p);
        if (counterP2p == null || !counterP2p.canStartPreview()) {
            return;
        }
        mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_DOING);
        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.startPreviewOperate(new DealRunnable() {
                @Override
                public void run() {
                    super.run();
                    counterP2p.startPreview(true);
                    OperationDelegateCallBack operationDelegateCallBack = new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, String data) {
                            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_UI);
                            L.i(TAG, "startPreview onSuccess: name: " + mMultiCameraBean.getDeviceBean().getName() + " page: " + mMultiCameraBean.getPageIndex());
                            if (mMultiP2PListener != null) {
                                mMultiP2PListener.onPreview(true);
                            }
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            counterP2p.startPreview(false);
                            counterP2p.setOver(true);
                            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_FAIL);
                            L.i(TAG, "startPreview onFailure: name: " + mMultiCameraBean.getDeviceBean().getName() + " page: " + mMultiCameraBean.getPageIndex());
                            if (mMultiP2PListener != null) {
                                mMultiP2PListener.onPreview(false);
                            }
                        }
                    };
                    // Example: with video_num unset, videoNum is -1, so stream 2 is requested;
                    // with video_num 1 and the clarity default, 4 is requested.
                    if (videoNum == 1) {
                        mCameraP2P.startPreview(videoClarity, operationDelegateCallBack);
                    } else {
                        mCameraP2P.startPreview(2, operationDelegateCallBack);
                    }
                }
            });
        }
    }

    /**
     * Runs on the request executor. The counter flag is set first so that a second call skips. The
     * status stays PREVIEW_DESTROY until the callback, which sets PREVIEW_NORMAL whether the stop
     * succeeded or failed.
     */
    private void realStopPreview(final CounterP2p counterP2p) {
        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
        if (counterP2p.canStopPreview()) {
            counterP2p.setStopPreview(true);
            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_DESTROY);
            mCameraP2P.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
                    L.i(TAG, "stopPreview onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
                    L.i(TAG, "stopPreview onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }
            });
        }
    }

    /**
     * Same pattern as realStopPreview: the counter is updated first, then CONNECT_DESTROY is held
     * until either callback sets CONNECT_NORMAL.
     */
    private void realDisconnect(final CounterP2p counterP2p) {
        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
        if (counterP2p.canDisconnect()) {
            counterP2p.disconnect();
            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_DESTROY);
            mCameraP2P.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_NORMAL);
                    L.i(TAG, "disconnect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_NORMAL);
                    L.i(TAG, "disconnect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }
            });
        }
    }

    /**
     * Used only for logging; null once clearAll has dropped the bean.
     */
    private String name() {
        if (mMultiCameraBean != null) {
            return mMultiCameraBean.getDeviceBean().getName();
        }
        return null;
    }

    /**
     * Posted by release(true) and fired on the main thread after DELAY_DISCONNECT_TIME. It hops to
     * the request executor, drops the cache entry and performs a full release.
     */
    private final Runnable delayDisconnectRunnable = new Runnable() {
        @Override
        public void run() {
            mMultiCameraRequest.getExecutor().execute(() -> {
                CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
                release(false);
            });
        }
    };

    /**
     * Returns quietly if nothing was set up or the bean reports noNeedRelease. Otherwise the
     * counter is marked over on both paths. A delayed release only stops preview, then caches and
     * schedules. A full release tears everything down on the executor.
     */
    public void release(boolean isDelay) {
        L.i(TAG, "release: 1 name: " + name());
        CounterP2p counterP2p = mCounterP2p;
        MultiCameraBean multiCameraBean = mMultiCameraBean;
        if (mMultiCameraRequest == null || counterP2p == null || multiCameraBean == null) {
            return;
        }
        if (multiCameraBean.noNeedRelease()) {
            return;
        }
        L.i(TAG, "release: " + "name: " + name());
        counterP2p.setOver(true);
        Handler handler = getHandler();

        // With isDelay true but no preview to stop, control falls to the full release path below.
        if (isDelay && counterP2p.canStopPreview()) {
            mMultiCameraRequest.stopPreviewOperate(new DealRunnable() {
                @Override
                public void run() {
                    super.run();
                    realStopPreview(counterP2p);
                }
            });
            // keep the connection cached for 30 seconds before really disconnecting
            CameraCacheManager.getInstance().addDisconnectCache(mMultiCameraBean, this);
            handler.postDelayed(delayDisconnectRunnable, CameraCacheManager.DELAY_DISCONNECT_TIME);
        } else {
            // Cancel and uncache first, so a scheduled delayed disconnect cannot run a second
            // release after this one.
            handler.removeCallbacks(delayDisconnectRunnable);
            CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);

            L.i(TAG, "release: 2 " + "name: " + name());

            // destroyDoing stays true from here until the queued teardown finishes; connect clears
            // it again when it starts a new connection.
            mCameraStatus.setDestroyDoing(true);
            mMultiCameraRequest.stopOperate(new DealRunnable() {
                @Override
                public void run() {
                    L.i(TAG, "release: run " + "name: " + name());
                    if (mCameraP2P == null) {
                        return;
                    }

                    // The listener is removed before stopping and disconnecting, so session
                    // callbacks during teardown do not reach updateExceptStatus. Preview is
                    // stopped before disconnecting.
                    mCameraP2P.removeOnP2PCameraListener(mPCameraListener);

                    realStopPreview(counterP2p);

                    realDisconnect(counterP2p);

                    mCameraStatus.setDestroyDoing(false);
                }
            });
        }

    }

    /**
     * Reset after a broken session: the counter entry for this device is removed, any delayed
     * disconnect and cache entry are dropped, and the status reads preview normal but connect
     * failed, so a later connect may start over.
     */
    private void updateExceptStatus() {
        if (mCounterP2p != null && mMultiCameraBean != null) {
            mCounterP2p.removeCurCounterP2p(mMultiCameraBean.getDeviceBean().getDevId());
        }

        getHandler().removeCallbacks(delayDisconnectRunnable);
        CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
        if (mCameraP2P != null) {
            mCameraP2P.removeOnP2PCameraListener(mPCameraListener);
        }
        mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
        mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_FAIL);
    }

    /**
     * Full release first, then the destroy step is queued to unregister both MQTT managers and
     * destroy the P2P object; callbacks are cancelled again in case release returned early.
     */
    public void destroy() {
        release(false);

        getHandler().removeCallbacks(delayDisconnectRunnable);

        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.destroyOperate(new DealRunnable() {
                @Override
                public void run() {
                    super.run();
                    if (mMQTTCamera != null) {
                        mMQTTCamera.unRegistorThingDeviceListener();
                    }
                    if (mMQTTGWCamera != null) {
                        mMQTTGWCamera.unRegistorThingDeviceListener();
                    }
                    if (mCameraP2P != null) {
                        mCameraP2P.destroyP2P();
                    }
                }
            });
        }
    }

    /**
     * Combined code computed by CameraStatus from the flags set throughout this class.
     */
    public int getStatus() {
        return mCameraStatus.getStatus();
    }

    public MqttIPCCameraDeviceManager getMQTTCamera() {
        return this.mMQTTCamera;
    }

    public void generateView(View surfaceView) {
        if (mCameraP2P != null) {
            mCameraP2P.generateCameraView(surfaceView);
        }
    }

    /**
     * Lazily created and bound to the main looper, so the delayed disconnect is posted and
     * cancelled on one queue whichever thread calls.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Set only in initMqttCamera, so it stays false for unsupported devices; it gates wake
     * handling in connect and isDeviceWakeup.
     */
    private boolean isSupportWirelessAwake = false;

    /**
     * After this, connect flags an info error, name returns null and release returns at once,
     * because the bean is gone.
     */
    public void clearAll() {
        mMultiCameraBean = null;
        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.clearAll();
        }
    }

    /**
     * A null bean, the UI name "TOSEECamera" or provider 1 or 9 counts as unsupported; every other
     * device is supported.
     */
    private boolean isUnSupport(DeviceBean deviceBean) {
        if (deviceBean == null) {
            return true;
        }
        if ("TOSEECamera".equals(deviceBean.getUiName())) {
            return true;
        }
        int sdkProvider = CameraConstant.getSdkProvider(deviceBean);
        if (sdkProvider == 1 || sdkProvider == 9) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * MQTT managers are always rebuilt here, but the P2P object is created only when none exists
     * yet, and it is given the request's executor.
     */
    private void register(DeviceBean deviceBean) {
        String devId = deviceBean.getDevId();

        initMqttCamera(deviceBean);
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null && mCameraP2P == null) {
            mCameraP2P = cameraInstance.createCameraP2P(devId);
            mCameraP2P.setSync(mMultiCameraRequest.getExecutor());
        }

        // Preferences are read on the request's init step, only for ThingSmartCameraP2P; the
        // defaults are -1 for video_num and 4 for clarity.
        mMultiCameraRequest.initOperate(new DealRunnable() {
            @Override
            public void run() {
                if (mCameraP2P instanceof ThingSmartCameraP2P) {
                    SDKSharePreferencesUtil spUtil = ((ThingSmartCameraP2P) mCameraP2P).getSpUtil();
                    videoNum = spUtil.getIntValue("video_num", -1);
                    videoClarity = spUtil.getIntValue("camera_video_clarity", 4);
                }
            }
        });
    }

    public boolean isTalking() {
        if (mCameraP2P != null) {
            return mCameraP2P.isTalking();
        }
        return false;
    }

    /**
     * Refreshes online and sleep state, then lets connect decide whether to reuse, reconnect or do
     * nothing.
     */
    public void checkToRefresh() {
        checkedDeviceStatus();
        L.d(TAG, "checkToRefresh: status: " + getStatus());
        connect();
    }

    public void startTalk(OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mCameraP2P != null) {
            mCameraP2P.startAudioTalk(onSucessDelegateCallBack);
        }
    }

    public void stopTalking(OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mCameraP2P != null) {
            mCameraP2P.stopAudioTalk(onSucessDelegateCallBack);
        }
    }

    /**
     * Falls back to 1 when there is no P2P object.
     */
    public int getMute(ICameraP2P.PLAYMODE playMode) {
        if (mCameraP2P != null) {
            return mCameraP2P.getMute(playMode);
        }
        return 1;
    }

    public void setMute(ICameraP2P.PLAYMODE playMode, int state, OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mCameraP2P != null) {
            mCameraP2P.setMute(playMode, state, onSucessDelegateCallBack);
        }
    }

    /**
     * Writes to a path derived from the device id, in live mode; does nothing without both a bean
     * and a P2P object.
     */
    public void snapshot(Context context, OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mMultiCameraBean != null && mCameraP2P != null) {
            String filePath = IPCCameraUtils.recordSnapshotPath(mMultiCameraBean.getDeviceBean().getDevId());
            mCameraP2P.snapshot(filePath, context, ICameraP2P.PLAYMODE.LIVE, onSucessDelegateCallBack);
        }
    }

    public boolean isRecording() {
        if (mCameraP2P != null) {
            return mCameraP2P.isRecording();
        }
        return false;
    }

    public void stopRecordLocalMp4(OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mCameraP2P != null) {
            mCameraP2P.stopRecordLocalMp4(onSucessDelegateCallBack);
        }
    }

    public void startRecordLocalMp4(String filePath, Context context, OperationDelegateCallBack onSucessDelegateCallBack) {
        if (mCameraP2P != null) {
            mCameraP2P.startRecordLocalMp4(filePath, context, onSucessDelegateCallBack);
        }
    }

    /**
     * The gateway manager is built with the parent id and the extra argument 1 only for
     * sub-devices. Wireless-wake support is read from the device manager right after registering.
     */
    public void initMqttCamera(DeviceBean ipcInfoBean) {
        mMQTTCamera = new MqttIPCCameraDeviceManager(ipcInfoBean.getDevId(), this);
        mMQTTCamera.registorThingDeviceListener();
        if (CameraConstant.isSubDevice(ipcInfoBean)) {
            mMQTTGWCamera = new MqttIPCCameraDeviceManager(ipcInfoBean.getParentDevId(), this, 1);
            mMQTTGWCamera.registorThingDeviceListener();
        }
        isSupportWirelessAwake = mMQTTCamera != null && mMQTTCamera.isSupportWirelessAwake();
    }

    /**
     * Offline comes from the bean's online flag. Sleep is true when the sleep switch is open or
     * the device is not awake; both are skipped when their source is missing.
     */
    private void checkedDeviceStatus() {
        if (mMultiCameraBean != null) {
            DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
            L.i(TAG, "checkedDeviceStatus: name: " + deviceBean.getName() + " getIsOnline: " + deviceBean.getIsOnline());
            mCameraStatus.setOffline(!deviceBean.getIsOnline());
        }
        if (mMQTTCamera != null) {
            mCameraStatus.setSleep(mMQTTCamera.isSleepOpen() || !isDeviceWakeup());
        }
    }

    /**
     * Consults the lifecycle utility only when wireless wake is supported and that utility reports
     * isNeed; in every other case the device counts as awake.
     */
    public boolean isDeviceWakeup() {
        if (isSupportWirelessAwake) {
            if (CameraMultiLifeCycleUtils.getInstance().isNeed()) {
                return CameraMultiLifeCycleUtils.getInstance().isWakeup();
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
