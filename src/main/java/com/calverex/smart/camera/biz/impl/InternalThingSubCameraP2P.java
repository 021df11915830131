/*
 * Sub-camera variant of the internal P2P camera, built on ThingSmartNvrSubCameraP2P with provider
 * fixed at 3 and created by CameraBizServiceImpl for that provider. It mirrors
 * InternalThingSmartCameraP2P: backgrounding cuts an in-progress connection, connect may publish
 * the wireless_awake data point first, snapshots and recordings are post-processed, and instances
 * are cached in CameraP2pManager. Unlike that class it has no keep-alive check and no second wake
 * path.
 */
package com.calverex.smart.camera.biz.impl;

import android.app.Activity;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.ThingSmartNvrSubCameraP2P;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.UIMediaScannerUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;

class InternalThingSubCameraP2P extends ThingSmartNvrSubCameraP2P {

    private static final String TAG = "InternalThingSubCameraP2P";

    private boolean ignoreAwaking = false;

    /**
     * Held strongly so the WeakReference given to the UI service stays valid while this object
     * lives.
     */
    private IPCEventCallback<Object> foregroundCallback;

    InternalThingSubCameraP2P(String devId, Activity activity) {
        // The provider is always 3 for this class, whatever the caller wanted.
        super(3, devId);

        AbsCameraUiService ipcEvent = (AbsCameraUiService) MicroContext.findServiceByInterface(AbsCameraUiService.class.getName());
        if (null != ipcEvent) {

            // 切到后台时断开正在进行的连接
            foregroundCallback = new IPCEventCallback<Object>() {
                @Override
                public void onResult(Object eventModel) {
                    if (eventModel instanceof ForeGroundStatusModel) {
                        if (!((ForeGroundStatusModel) eventModel).isForeground()) {
                            if (InternalThingSubCameraP2P.this.isConnecting()) {
                                // Goes straight to the base disconnect when the app is
                                // backgrounded while connecting.
                                InternalThingSubCameraP2P.super.disconnect(null);
                            }
                        }
                    }
                }

            };
            ipcEvent.addWeakCallback(new WeakReference<IPCEventCallback<Object>>(foregroundCallback));
        }
    }

    /**
     * 从CameraP2pManager获取按sdkProvider和devId缓存的实例
     *
     * @param sdkProvider SDK id值，对应CameraConstant中SDK_PROVIDER标识
     * @param devId       设备id
     * @return 此方法返回的Object的实例，需要按照sdkProvider的类型进行强转后继续识别使用
     */
    @Override
    public Object createCameraP2P(int sdkProvider, String devId) {
        L.i(TAG, "createCameraP2P, provider: " + sdkProvider + ", devId: " + devId);

        // Returns the cached instance for this provider and device from CameraP2pManager.
        return CameraP2pManager.getInstance().get(sdkProvider, devId);
    }

    @Override
    public void connect(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Reads the inherited dpHelper field directly; the wake data point is published only for
        // provider 3 devices that support wireless_awake and only while ignoreAwaking is false,
        // and the base connect runs in every case.
        if (deviceBean != null && dpHelper != null
                && dpHelper.querySupportByDPCode("wireless_awake")) {
            // 如果dp 支持则判断sdk类型
            int sdkProvider = CameraConstant.getSdkProvider(deviceBean);
            L.i(TAG, "IPC wireless_awake sdkProvider =" + sdkProvider);
            if (sdkProvider == 3) {
                if (!ignoreAwaking) {
                    dpHelper.publishDps("wireless_awake", true, null);
                }
            }
        }
        super.connect(devId, operationDelegateCallBack);
    }

    @Override
    public void snapshotSilence(String fileDir, String fileName) {
        super.snapshotSilence(fileDir, fileName);
        // fileDir must end with a separator; the saved file goes to encryptImage with the key from
        // getK(devId), then Fresco's cached copy of that path is evicted.
        String fullPath = fileDir + fileName;
        ImageEncryptionUtil.encryptImage(AppUtils.getContext(), ImageEncryptionUtil.getK(devId), fullPath); //加密
        FrescoUtils.evictFromCache(fullPath); //清理fresco
    }

    @Override
    public void stopRecordLocalMp4(final OperationDelegateCallBack callBack) {
        // callBack must be non-null; success hands the caller the path notifyAlbum returns for the
        // MP4.
        super.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                String mp4Path = new UIMediaScannerUtils(ThingSdk.getApplication()).notifyAlbum(data, "video/mp4");
                callBack.onSuccess(sessionId, requestId, mp4Path);

            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                callBack.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    @Override
    public void disconnectDirect(final OperationDelegateCallBack operationDelegateCallBack) {
        // Maps disconnectDirect onto the base class's disconnect, since this class does not
        // override disconnect.
        super.disconnect(operationDelegateCallBack);
    }

    @Override
    public void setIgnoreAwaking(boolean ignore) {
        this.ignoreAwaking = ignore;
    }
}
