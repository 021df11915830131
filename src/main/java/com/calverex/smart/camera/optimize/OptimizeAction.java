/*
 * Warms up camera connections per device, choosing between a P2P pre-connect on a background
 * handler thread and a full connect through an ISktCamera, based on the flags stored in the
 * IOptimizeConfiguration. optimizeConnectByCapacity picks the path from those flags.
 * connectInAdvance always does a full connect and then starts preview. The outcome of each
 * pre-connect attempt, and the session count read after a successful full connect, are written
 * back into the configuration, so later calls can take a different path. closeConnect undoes
 * whichever path is active and detaches the device listener that optimizeConnectByCapacity
 * registered.
 */
package com.calverex.smart.camera.optimize;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.base.log.ThingCameraL;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.optimize.api.IOptimizeAction;
import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.SktCameraFactory;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;
import com.calverex.smart.camera.skt.api.ThingCameraStatus;
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONObject;

public class OptimizeAction implements IOptimizeAction {
    private static final String TAG = "CameraConnectOptimizer";
    /**
     * Shared per-device flag store; this class both reads it to choose a path and writes results
     * into it.
     */
    private IOptimizeConfiguration capacity;
    /**
     * A device reporting at least this many P2P sessions is recorded as supporting a full connect.
     */
    private static int MAX_P2P_SESSION = 4;
    private ISktCameraManager manager;
    private Handler preConnectHandler;

    /**
     * Return codes of IThingP2P.startPreConnect that startPreConnect treats specially; other
     * negative codes leave the flags untouched.
     */
    private static final int CONNECTED = -23;
    private static final int UNSUPPORT = -31;
    private static final int TIME_OUT = -3;

    /**
     * Only removal matters here: a removed device gets its connection closed through closeConnect.
     */
    private IDevListener mDevListener = new IDevListener() {

        @Override
        public void onRemoved(String devId) {
            closeConnect(devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {

        }

        @Override
        public void onDpUpdate(String devId, String dpStr) {

        }
    };

    public OptimizeAction(IOptimizeConfiguration capacity, ISktCameraManager sktCameraManager) {
        this.manager = sktCameraManager;
        this.capacity = capacity;
    }

    @Override
    public void optimizeConnectByCapacity(String devId) {
        DeviceBean dev = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        L.d(TAG, "optimizeConnectByCapacity, devId=" + devId
                + ", isGetPreConnectConfig=" + capacity.isGetPreConnectConfig(devId)
                + ", isSupportPreConnect=" + capacity.isSupportPreConnect(devId)
                + ", isGetRealConnectConfig=" + capacity.isGetRealConnectConfig(devId)
                + ", isSupportRealConnect=" + capacity.isSupportRealConnect(devId)
                + ", isVirtual=" + (dev != null && dev.isVirtual())
                + ", name=" + (dev != null ? dev.getName() : null)
        );
        // Registered before any connect so that removing the device closes whatever this call
        // opens.
        addDevRemoveListener(devId);

        // Decision table: pre-connect result unknown → try a pre-connect, which records the
        // result; known and supported → pre-connect; known unsupported but full connect supported
        // → full connect without preview; otherwise nothing.
        if (!capacity.isGetPreConnectConfig(devId)) {
            startPreConnect(devId);
        } else {
            if (capacity.isSupportPreConnect(devId)) {
                startPreConnect(devId);
            } else {
                if (capacity.isSupportRealConnect(devId)) {
                    startConnectInternal(devId, false);
                } else {
                    L.i(TAG, "do nothing " + devId);
                }
            }
        }
    }

    @Override
    public void connectInAdvance(String devId) {
        DeviceBean dev = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        L.d(TAG, "connectInAdvance devId=" + devId
                + ", isGetPreConnectConfig=" + capacity.isGetPreConnectConfig(devId)
                + ", isSupportPreConnect=" + capacity.isSupportPreConnect(devId)
                + ", isGetRealConnectConfig=" + capacity.isGetRealConnectConfig(devId)
                + ", isSupportRealConnect=" + capacity.isSupportRealConnect(devId)
                + ", isVirtual=" + (dev != null && dev.isVirtual())
                + ", name=" + (dev != null ? dev.getName() : null)
        );
        // Skips the flag checks, so a panel open always gets a full connect followed by preview.
        startConnectInternal(devId, true);
    }

    private void startConnectInternal(String devId, boolean isPreview) {
        // True only in the same case where optimizeConnectByCapacity chooses a full connect; the
        // cached object from the manager is then the one closeConnect can later find and
        // disconnect.
        boolean useCachedSkt = capacity.isSupportRealConnect(devId) && capacity.isGetPreConnectConfig(devId) && !capacity.isSupportPreConnect(devId);
        ISktCamera skt = useCachedSkt ? manager.get(devId) : SktCameraFactory.createCameraSkt(devId);
        // A null camera object ends the call with nothing dispatched.
        if (skt == null) {
            return;
        }
        L.i(TAG, "startRealConnect " + devId);
        // A code of 0 in the connect callback counts as success; any other code skips both the
        // capability read and the preview.
        skt.dispatchEvent(ThingCameraEvent.CONNECT, null, true, new ThingCameraTaskCallback() {
            @Override
            public void onFinish(int code, Object object) {
                if (code == 0) {
                    // Runs before preview so the session-count capability is recorded from the
                    // config the connect has made available.
                    processCameraInfoBean(devId);
                    if (isPreview) {
                        // Uses the clarity saved in the device's own preferences, defaulting to HD
                        // when none is stored.
                        int definition = new SharedPreferencesUtil(AppUtils.getContext(), devId).getIntValue("camera_video_clarity", ThingCameraConstants.VideoClarityMode.THING_CLARITY_HD.value());
                        HashMap<String, Object> inData = new HashMap<>();
                        inData.put("definition", definition);
                        skt.dispatchEvent(ThingCameraEvent.PREVIEW, inData, true, null);
                    }
                }
            }
        });
        // One-shot listener used to report first-frame timing to the event report service when
        // that service is registered.
        skt.addP2PCameraListener(new AbsP2pCameraListener() {

            @Override
            public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
                super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
                if (videoFrameInfo != null && videoFrameInfo.isFirstFrame()) {
                    L.d(TAG, "onReceiveFrameYUVData firstFrame");
                    AbsCameraEventReportService service = (AbsCameraEventReportService)
                            MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
                    if (service != null) {
                        TrackEventOut eventOut = TrackEventOut.create(devId,
                                "device RN Preview outflow time",
                                "return device RN Preview outflow time",
                                "device Preview outflow time",
                                "return device Preview outflow time"
                        );
                        service.trackEventOut(eventOut);
                    }
                }
                // Removed after the first YUV callback whatever it carries, so timing is reported
                // only if that first callback is flagged as the first frame.
                skt.removeP2PCameraListener(this);
            }
        });
    }

    @Override
    public void closeConnect(String devId) {
        // Taking the object out of the manager means a later full connect builds or fetches a
        // fresh one.
        ISktCamera skt = manager.remove(devId);
        if (skt != null) {
            Object status = skt.getCameraStatus(ThingCameraStatus.CONNECT);
            // DISCONNECT is sent only when the connect status equals the Integer 2; any other
            // value, or null, just drops the object.
            if (status != null && status.equals(2)) {
                L.i(TAG, "closeRealConnect " + devId);
                skt.dispatchEvent(ThingCameraEvent.DISCONNECT, null, true, null);
            }
        } else {
            // With no cached object, the only thing to close is a pre-connect, and only devices
            // recorded as supporting it have one.
            if (!capacity.isSupportPreConnect(devId)) {
                L.d(TAG, "closePreConnect ignore " + devId);
                return;
            }
            closePreConnect(devId);
        }
        removeDevRemoveListener(devId);
    }

    /**
     * Lazily starts one HandlerThread, so every pre-connect start and close runs serially in
     * posting order, and a close posted after a start runs after it.
     */
    private Handler getPreConnectHandler() {
        if (preConnectHandler == null) {
            HandlerThread backThread = new HandlerThread(TAG);
            backThread.start();
            preConnectHandler = new Handler(backThread.getLooper());
        }

        return preConnectHandler;
    }

    private void startPreConnect(final String devId) {
        Handler handler = getPreConnectHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the handler thread because an earlier queued attempt may have
                // recorded the device as unsupported in the meantime.
                if (capacity.isGetPreConnectConfig(devId) && !capacity.isSupportPreConnect(devId)) {
                    L.d(TAG, "startPreConnect ignore " + devId);
                    return;
                }

                IThingP2P thingP2P = ThingP2PSdk.getP2P();
                if (thingP2P != null) {
                    DeviceBean dev = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
                    if (dev == null) {
                        L.e(TAG, "device bean is null, startPreConnect error");
                        return;
                    }
                    L.i(TAG, "startPreConnect begin, thread: " + Thread.currentThread().getName() + ", devId:" + devId + ", " + dev.getName());
                    int result = thingP2P.startPreConnect(devId, devId);
                    ThingCameraL.i(TAG, "PreConnect", "Start", String.valueOf(result));
                    L.i(TAG, "startPreConnect result:" + result + ", " + devId);
                    // Any non-negative result or CONNECTED marks support (setting bits 0 and 1),
                    // and UNSUPPORT marks it unsupported; for example, a result of TIME_OUT falls
                    // through, so the flags stay unknown and the next call retries.
                    if (result >= 0 || result == CONNECTED) {
                        capacity.setSupportPreConnect(devId, true);
                    } else if (result == UNSUPPORT) {
                        capacity.setSupportPreConnect(devId, false);
                    }
                }
            }
        });
    }

    private void closePreConnect(final String devId) {
        Handler handler = getPreConnectHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IThingP2P thingP2P = ThingP2PSdk.getP2P();
                if (thingP2P != null) {
                    L.i(TAG, "closePreConnect, devId:" + devId);
                    // Sends the stop and logs its return code; no flag is changed by a close.
                    ThingCameraL.i(TAG, "PreConnect", "Stop", String.valueOf(thingP2P.closePreConnect(devId, 0)));
                }
            }
        });
    }

    private void processCameraInfoBean(String devId) {
        // The capability is read only once per device; after any value is recorded, later connects
        // skip this.
        if (capacity.isGetRealConnectConfig(devId)) {
            return;
        }

        IThingIPCCore instance = ThingIPCSdk.getCameraInstance();
        if (instance == null) {
            return;
        }

        ICameraConfigInfo config = instance.getCameraConfig(devId);
        if (config == null) {
            return;
        }
        String rawDataJsonStr = config.getRawDataJsonStr();
        // An empty raw config records nothing, so a later successful connect tries again.
        if (!TextUtils.isEmpty(rawDataJsonStr)) {
            try {
                CameraInfoBean cameraInfoBean = JSON.parseObject(rawDataJsonStr, CameraInfoBean.class);
                String skill = cameraInfoBean.getSkill();
                JSONObject jsonObject = new JSONObject(skill);
                // The skill field is itself a JSON string; for example, max_p2p_sessions 5 records
                // support and 3 records no support.
                int maxP2PSessions = jsonObject.getInt("max_p2p_sessions");
                if (maxP2PSessions >= MAX_P2P_SESSION) {
                    setSupportRealConnect(devId, true);
                } else {
                    setSupportRealConnect(devId, false);
                }
                L.d(TAG, "max_p2p_sessions=" + maxP2PSessions);
            } catch (Exception e) {
                // Any parse failure, such as a missing key or null skill, records no support, so
                // the device is not parsed again.
                setSupportRealConnect(devId, false);
                L.e(TAG, "processCameraInfoBean error" + e.toString());
            }
        }
    }

    private void setSupportRealConnect(String devId, boolean isSupport) {
        capacity.setSupportRealConnect(devId, isSupport);
        // When a full connect becomes the chosen path, the camera object is created and cached
        // now, so the next startConnectInternal reuses it through useCachedSkt.
        if (isSupport && capacity.isGetPreConnectConfig(devId) && !capacity.isSupportPreConnect(devId)) {
            manager.get(devId);
        }
    }


    private void addDevRemoveListener(String devId) {
        // A helper is created on each call; the same mDevListener instance is passed to add and to
        // remove.
        IThingIPCDpHelper helper = ThingIPCSdk.createIPCDpHelper(devId);
        if (helper != null) {
            helper.addWeakRefDevListener(mDevListener);
        }
    }

    private void removeDevRemoveListener(String devId) {
        IThingIPCDpHelper helper = ThingIPCSdk.createIPCDpHelper(devId);
        if (helper != null) {
            helper.removeWeakRefDevListener(mDevListener);
        }
    }
}
