/*
 * Camera model base. When a device bean exists for the id, it creates a P2P camera object and an
 * OTA manager and turns the camera's frame and session callbacks into live-data events. The
 * listener is attached in onResume and removed in onPause, so events arrive only while the model
 * is resumed. The posted keys are video_first_frame, video_frame_info, video_frame_info_change and
 * dev_session_change, which BaseCameraPresenter observes. onDestroy releases the OTA manager, then
 * the camera, then the SP binding, before the parent's cleanup.
 */
package com.calverex.smart.camera.panelimpl.base.panelbase;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.IPCOTAManager;
import com.calverex.smart.camera.panelimpl.base.util.SPHelper;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import java.nio.ByteBuffer;

public abstract class BaseCameraModel extends BaseMQTTModel {

    protected IThingSmartCameraP2P<Object> mThingSmartCamera;
    protected IPCOTAManager mIPCOTAManager;

    public BaseCameraModel(String devId) {
        super(devId);
        // bindSp also guards the detach in onDestroy, so an override keeps attach and detach
        // balanced.
        if (bindSp()) {
            SPHelper.getSpHelper().attach(devId);
        }
        // mDeviceBean and sdkProvider come from BaseMQTTModel; without a bean both the camera and
        // the OTA manager stay null, and isInitCamera returns false.
        if (mDeviceBean != null) {
            mThingSmartCamera = UICameraFactory.createCameraP2P(sdkProvider, devId);
            if (mThingSmartCamera != null) {
                mThingSmartCamera.setCameraTag(hashCode());
            }
            try {
                // A failing lookup is only printed and leaves mIPCOTAManager null, which onDestroy
                // checks for.
                mIPCOTAManager = IPCOTAManager.getInstance(devId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected AbsP2pCameraListener listener = new AbsP2pCameraListener() {
        @Override
        public void receiveFrameDataForMediaCodec(int sessionID, byte[] buffer, int length, int frameInfoLength, byte[] frameInfoBuf, boolean isIFrame, int frameType) {
            super.receiveFrameDataForMediaCodec(sessionID, buffer, length, frameInfoLength, frameInfoBuf, isIFrame, frameType);
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo info, Object mIPC) {
            // Frames without info post nothing. The unqualified call below resolves to this
            // listener's own overload, which posts the frame timestamp.
            if (info != null) {
                if (info.isFirstFrame()) {
                    sendLiveData("video_first_frame", true);
                }
                onReceiveFrameYUVData(sessionId, y, u, v, info.getWidth(), info.getHeight(), info.getFrameRate(), info.getIsKeyFrame(), info.getTimeStamp(), info.getProgress(), info.getDuration(), mIPC);
                // Notify only when resolution or codec changes
                if (curWidth != info.nWidth || curHeight != info.nHeight || codecId != info.codecId) {
                    // Reached on the first frame with a non-zero size or codec, since these fields
                    // start at 0, for example the first 1920x1080 frame; later frames with the
                    // same size and codec skip this block.
                    curWidth = info.nWidth;
                    curHeight = info.nHeight;
                    codecId = info.codecId;
                    sendLiveData("video_frame_info_change", true);
                }
            }
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int nFrameRate, int nIsKeyFrame, long nTimeStamp, long nProgress, long nDuration, Object mIPC) {
            sendLiveData("video_frame_info", nTimeStamp);
        }

        @Override
        public void onSessionStatusChanged(Object ipcSdk, int sessionId, int err) {
            // Always posts false, whatever err holds. Inside the listener, this is the anonymous
            // listener, so the success event carries its identity hash; the model's hook then
            // receives the raw arguments.
            sendLiveData("dev_session_change", false);
            CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.SESSION,
                    CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(this));
            BaseCameraModel.this.onSessionStatusChanged(ipcSdk, sessionId, err);
        }
    };

    /**
     * Last frame width, height and codec id seen by the listener, used to detect changes.
     */
    private int curWidth, curHeight, codecId;

    protected void onSessionStatusChanged(Object ipcSdk, int sessionId, int err) {
    }

    @Override
    public int getSdkProvider() {
        return super.getSdkProvider();
    }

    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }

    /**
     * Returns the camera's isConnecting() state, or false when no camera was created.
     */
    public boolean isConnect() {
        if (mThingSmartCamera != null) {
            return mThingSmartCamera.isConnecting();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mThingSmartCamera != null) {
            // Removes the same listener instance that onResume registered.
            mThingSmartCamera.removeOnP2PCameraListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.registerP2PCameraListener(listener);
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpStr) {
        super.onDeviceDpUpdate(dpStr);
    }

    /**
     * 资源清理
     */
    @Override
    public void onDestroy() {
        // Order of cleanup: OTA manager first, then the camera's business layer before its P2P
        // link, then the SP binding; the parent's cleanup runs last.
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mThingSmartCamera != null) {
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }
        if (bindSp()) {
            SPHelper.getSpHelper().detach(getDevId());
        }
        super.onDestroy();
    }

    public boolean bindSp() {
        return true;
    }
}
