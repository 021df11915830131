/*
 * Base model for cloud playback that resolves the device bean from the home data store, picks a
 * cloud camera implementation and turns decoded frame callbacks into handler messages. The
 * constructor chooses between a reflectively loaded player class and the shared factory, based on
 * the SDK provider read from the device skills and on its UI name; subclasses work through
 * mCloudCamera, mDeviceBean and sdkProvider. The id helpers redirect NVR/DVR sub-devices to their
 * parent device. Once onDestroy clears the bean, all three id helpers return null.
 */
package com.calverex.smart.camera.panelimpl.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.panelimpl.base.util.MessageUtil;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

public abstract class BaseCloudModel extends BaseModel implements OnP2PCameraListener {
    private static final String EAPIL_CLOUD_PLAYER = "com.calverex.smart.ipc.fisheye.sdk.EapilCloudPlayer";
    private static final String EAPIL_UINAME = "singleHalfFisheyeCamera";

    protected IThingCloudCamera mCloudCamera;
    protected DeviceBean mDeviceBean;
    protected int sdkProvider;
    protected boolean isFont;

    public BaseCloudModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);


        mDeviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // An unknown device id ends the camera screen and returns early, leaving mCloudCamera null
        // and sdkProvider at 0.
        if (mDeviceBean == null) {
            ActivityUtils.finishCamera();
            return;
        }
        sdkProvider = CameraConstant.getsdkProvider(mDeviceBean.getSkills());

        // Only provider 2 combined with the exact UI name singleHalfFisheyeCamera loads the player
        // class by reflection; sdkProvider becomes 4 even when that load then fails and the
        // factory camera is used instead.
        if (sdkProvider == 2) {
            if (!TextUtils.isEmpty(mDeviceBean.getUiName()) && EAPIL_UINAME.equals(mDeviceBean.getUiName())) {
                sdkProvider = 4;
                try {
                    Class<?> clazz = Class.forName(EAPIL_CLOUD_PLAYER);
                    mCloudCamera = (IThingCloudCamera) clazz.getConstructor().newInstance();
                } catch (Exception e) {
                    mCloudCamera = createCloudCamera();
                }
            } else {
                mCloudCamera = createCloudCamera();
            }
        } else {
            mCloudCamera = createCloudCamera();
        }
    }


    private IThingCloudCamera createCloudCamera() {
        return UICameraFactory.createCloudCamera(mDeviceBean.getDevId());
    }

    private boolean isNvrSubDevice(DeviceBean bean) {
        return CameraConstant.isNvrDVRSubDevice(bean);
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                      int width, int height, int nFrameRate, int nIsKeyFrame,
                                      long timestamp, long nProgress, long nDuration, Object camera) {
        // Only the frame timestamp reaches the handler, in a message built with code 2080; the
        // pixel planes, size and progress are not forwarded.
        mHandler.sendMessage(MessageUtil.getMessage(2080, 0, timestamp));
    }

    @Override
    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                      ThingVideoFrameInfo videoFrameInfo, Object camera) {

        // Frames without info are dropped, so no handler message is sent for them.
        if (videoFrameInfo != null) {
            onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo.getWidth(), videoFrameInfo.getHeight(),
                    videoFrameInfo.getFrameRate(), videoFrameInfo.getIsKeyFrame(), videoFrameInfo.getTimeStamp(),
                    videoFrameInfo.getProgress(), videoFrameInfo.getDuration(), camera);
        }
    }

    @Override
    public void onReceiveAudioBufferData(int sessionId, int samples, int buffType, long timestamp, long progress, long duration) {

    }

    @Override
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {


    }

    @Override
    public void receiveFrameDataForMediaCodec(int avChannel, byte[] buf, int length, int pFrmNo, byte[] pFrmInfoBuf,
                                              boolean isIframe, int codecId) {

    }

    @Override
    public void onReceiveSpeakerEchoData(ByteBuffer pcm, int sampleRate) {

    }


    public String getDevId() {
        return null != mDeviceBean ? mDeviceBean.getDevId() : null;
    }

    public String getUUID() {
        String uuid = null;
        if (mDeviceBean != null) {
            // For a sub-device the parent's bean is looked up and its uuid returned; if the parent
            // is not in the data store the result is null rather than the child's own uuid.
            if (isNvrSubDevice(mDeviceBean)) {
                String parentDevId = mDeviceBean.getParentDevId();
                DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(parentDevId);
                uuid = deviceBean != null ? deviceBean.getUuid() : null;
            } else {
                uuid = mDeviceBean.getUuid();
            }
        }
        return uuid;
    }

    public String getDevIdForCloudUrl() {
        String devId = null;
        if (mDeviceBean != null) {
            devId = mDeviceBean.getDevId();
            // NVR/DVR sub-devices use the parent device's id
            if (isNvrSubDevice(mDeviceBean)) {
                devId = mDeviceBean.getParentDevId();
            }
        }
        return devId;
    }

    @Override
    public void onDestroy() {
        // After this, getDevId, getUUID and getDevIdForCloudUrl all return null.
        mDeviceBean = null;
    }
}
