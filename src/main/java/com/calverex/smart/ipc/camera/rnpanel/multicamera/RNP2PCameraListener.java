/*
 * P2P camera callback that reports decoded frames to React Native JavaScript and to the camera
 * event bus. It takes one silent snapshot from the first non-cloud frame and disconnects on a
 * session status change. It shares an RNConnectConfig with its creator, so the flags it sets or
 * clears are seen by that creator. The event report service is looked up once at construction and
 * may be null, in which case tracking is skipped.
 */
package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.model.ThingCameraObjectManager;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;

import java.nio.ByteBuffer;

public class RNP2PCameraListener extends AbsP2pCameraListener {
    private ReactApplicationContext context;
    private IThingSmartCameraP2P mP2PCamera;
    private String devId;
    private int cameraHashCode;

    private AbsCameraEventReportService eventReportService;
    private RNConnectConfig config;

    public RNP2PCameraListener(ReactApplicationContext context, IThingSmartCameraP2P pCamera, String devId, RNConnectConfig config) {
        this.context = context;
        this.mP2PCamera = pCamera;
        this.devId = devId;
        this.config = config;
        // Identity hash, not hashCode(), so events name this exact camera object even if its class
        // overrides hashCode.
        cameraHashCode = System.identityHashCode(pCamera);
        eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());

    }


    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
        // The snapshot is taken only for non-cloud streams with a camera and device id, and only
        // while default-snap is true. The flag is then cleared, so later frames take no snapshot
        // until something sets it back to true.
        if (!this.config.getCloud() && this.mP2PCamera != null && this.devId != null) {
            if (this.config.isDefaultSnap()) {
                this.mP2PCamera.snapshotSilence(IPCCameraUtils.silenceSnapshotPath(this.devId), "thing_camera.jpg");
                this.config.setDefaultSnap(false);
            }
        }
        // The outflow-time event is tracked when either its start or its return event is
        // registered in the service.
        if (eventReportService != null && (eventReportService.containsEvent("device RN Preview outflow time") || eventReportService.containsEvent("return device RN Preview outflow time"))) {
            eventReportService.trackEventOut(TrackEventOut.create(this.devId, "device RN Preview outflow time", "return device RN Preview outflow time"));
        }
        // Needs a current activity because the map is built and emitted on that activity's UI
        // thread. With no activity or no frame info, no event bus or JavaScript event is sent. The
        // timestamp goes to JavaScript as a string.
        if (null != context && context.getCurrentActivity() != null && videoFrameInfo != null) {
            CameraEventSender.sendSuccessEvent(devId, CameraNotifyModel.ACTION.CLOUD_VIDEO, CameraNotifyModel.SUB_ACTION.VIDEO_INFO, videoFrameInfo.getTimeStamp(), cameraHashCode);
            context.getCurrentActivity().runOnUiThread(() -> {
                WritableMap videoInfo = Arguments.createMap();
                videoInfo.putString("timestamp", "" + videoFrameInfo.getTimeStamp());
                videoInfo.putInt("width", videoFrameInfo.getWidth());
                videoInfo.putInt("height", videoFrameInfo.getHeight());
                videoInfo.putInt("codecId", videoFrameInfo.getCodecId());
                videoInfo.putString("devId", devId);
                sendEvent(context, "video_timestamp", videoInfo);
            });
        }
    }

    /**
     * This primitive-argument overload does nothing; only the overload taking a frame-info object
     * produces events.
     */
    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int nFrameRate, int nIsKeyFrame, long timestamp, long nProgress, long nDuration, Object camera) {

    }

    /**
     * Every call, whatever nStatus is, sends a session-start fail event. When a camera is held, it
     * also clears the three state flags, disconnects, and marks the device as not playing.
     */
    @Override
    public void onSessionStatusChanged(Object camera, int nSessionId, int nStatus) {
        CameraEventSender.sendFailEvent(devId, CameraNotifyModel.ACTION.SESSION, CameraNotifyModel.SUB_ACTION.START, String.valueOf(nStatus), "connect failure", cameraHashCode);
        if (this.mP2PCamera != null) {
            this.config.setRequesting(false);
            this.config.setPlaying(false);
            this.config.setPlaybacking(false);

            this.mP2PCamera.disconnect(null);
            ThingCameraObjectManager.getInstance().updatePlayStatus(devId, false);
        }
    }

    /**
     * Emits through RCTDeviceEventEmitter; a null context is only logged and nothing is sent.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           WritableMap params) {
        if (null == reactContext) {
            L.i("RNMultiCameraImpl", "reactContext==null");
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

}
