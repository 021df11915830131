/*
 * Adds a P2P camera object and an OTA manager to the MQTT device model, and ties the camera's P2P
 * listener to the panel lifecycle. The superclass constructor loads the device bean and
 * sdkProvider first; the camera is built from them only when the bean was found. The listener is
 * registered in onResume and removed in onPause. Session-status and YUV-frame callbacks post
 * handler messages and then call the two empty hook methods that subclasses override. onDestroy
 * releases the OTA manager and the camera before the superclass drops its MQTT managers and bean.
 */
package com.calverex.smart.camera.base.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.IPCOTAManager;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import java.nio.ByteBuffer;

public abstract class BaseCameraModel extends BaseMqttModel implements IPanelModel, CameraNotifyEvent {
    /**
     * Null when the device bean was not found or the factory returned null; every use below checks
     * for null first.
     */
    public IThingSmartCameraP2P<Object> mThingSmartCamera;

    protected IPCOTAManager mIPCOTAManager;

    public BaseCameraModel(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);

        // mDeviceBean is set by the BaseMqttModel constructor and stays null when the device
        // lookup failed, so no camera or OTA manager is created then.
        if (mDeviceBean != null) {
            initThingSmartCamera(devId);
            if (mThingSmartCamera != null) {
                // Tags the camera with this model's hashCode, so the camera object can be linked
                // to the model that owns it.
                mThingSmartCamera.setCameraTag(hashCode());
            }
            // If getInstance throws, the stack trace is printed and mIPCOTAManager stays null,
            // which onDestroy allows for.
            try {
                mIPCOTAManager = IPCOTAManager.getInstance(devId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs from the constructor, so an override runs before the subclass's own field initializers;
     * sdkProvider is already set by the superclass.
     */
    protected void initThingSmartCamera(String devId) {
        mThingSmartCamera = UICameraFactory.createCameraP2P(sdkProvider, devId);
    }

    @Override
    public boolean isInitCamera() {
        return (mThingSmartCamera != null);
    }

    @Override
    public int getSdkProvider() {
        return sdkProvider;
    }

    @Override
    public boolean isConnect() {
        // Returns the camera's isConnecting state; false when no camera exists.
        if (mThingSmartCamera != null) {
            return mThingSmartCamera.isConnecting();
        }
        return false;
    }

    public void onPause() {
        // The superclass clears isFont before the listener is detached.
        super.onPause();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.removeOnP2PCameraListener(p2pListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mThingSmartCamera != null){
            mThingSmartCamera.registerP2PCameraListener(p2pListener);
        }
    }

    /**
     * The camera business is destroyed before the P2P layer, and super.onDestroy runs last, so
     * getDevId still returns the real id while teardown happens.
     */
    public void onDestroy() {
        if (mIPCOTAManager != null) {
            mIPCOTAManager.onDestroy();
        }
        if (mThingSmartCamera != null) {
            mThingSmartCamera.destroyCameraBusiness();
            mThingSmartCamera.destroyP2P();
        }
        super.onDestroy();
    }

    /**
     * A single listener instance, so removeOnP2PCameraListener in onPause detaches the same object
     * that onResume registered.
     */
    protected AbsP2pCameraListener p2pListener = new AbsP2pCameraListener() {

        @Override
        public void onSessionStatusChanged(Object camera, int nSessionId, int nSessionStatus) {
            mHandler.sendMessage(MessageUtil.getMessage(2033, 1, nSessionStatus));
            // System.identityHashCode(this) here is the listener's identity, not the model's
            // hashCode used as the camera tag.
            CameraEventSender.sendSuccessEvent(getDevId(), CameraNotifyModel.ACTION.SESSION, CameraNotifyModel.SUB_ACTION.START, System.identityHashCode(this));
            BaseCameraModel.this.onSessionStatusChanged(camera, nSessionId, nSessionStatus);
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int isKeyFrame, long nTimeStamp, long nProgress, long nDuration, Object camera) {
            // Only the frame timestamp is forwarded to the handler; the buffers are not used here.
            mHandler.sendMessage(MessageUtil.getMessage(2080, 0, nTimeStamp));
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo thingVideoFrameInfo, Object camera) {
            // With null frame info the primitive overload is skipped, but the hook below is still
            // called with null.
            if (thingVideoFrameInfo != null)
                this.onReceiveFrameYUVData(sessionId, y, u, v, thingVideoFrameInfo.getWidth(), thingVideoFrameInfo.getHeight(), thingVideoFrameInfo.getFrameRate(), thingVideoFrameInfo.getIsKeyFrame(), thingVideoFrameInfo.getTimeStamp(), thingVideoFrameInfo.getProgress(), thingVideoFrameInfo.getDuration(), camera);
            BaseCameraModel.this.onReceiveFrameYUVData(sessionId, y, u, v, thingVideoFrameInfo, camera);
        }
    };

    /**
     * Empty hook, called after the handler message and the session event are sent.
     */
    protected void onSessionStatusChanged(Object camera, int nSessionId, int nSessionStatus) {

    }

    /**
     * Empty hook that receives each frame with its ThingVideoFrameInfo, which may be null.
     */
    protected void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo thingVideoFrameInfo, Object camera) {

    }
}
