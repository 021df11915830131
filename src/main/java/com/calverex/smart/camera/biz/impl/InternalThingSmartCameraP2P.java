/*
 * P2P camera connection that wraps the base ThingSmartCameraP2P: it cuts an in-progress connection
 * when the app goes to the background, sends a wake signal before connecting, post-processes
 * snapshots and recordings, and may keep a connection alive instead of disconnecting. The
 * foreground callback and the keep-alive check both depend on the AbsCameraUiService found through
 * MicroContext; when that service is absent neither applies. setIgnoreAwaking must be called
 * before connect to suppress the wake data point.
 */
package com.calverex.smart.camera.biz.impl;

import android.app.Activity;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.UIMediaScannerUtils;
import com.calverex.smart.camera.utils.chaos.CRC32;
import com.calverex.smart.camera.utils.chaos.IntToButeArray;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;

public class InternalThingSmartCameraP2P extends ThingSmartCameraP2P {

    private static final String TAG = "InternalThingSmartCameraP2P";

    /**
     * When true, connect skips publishing the wireless_awake data point; only the provider 3
     * branch reads it.
     */
    private boolean ignoreAwaking = false;

    /**
     * Strong reference that keeps the callback alive as long as this object, since the service
     * only receives a WeakReference to it.
     */
    private IPCEventCallback<Object> foregroundCallback;

    public InternalThingSmartCameraP2P(int sdkProvider, String devId, Activity activity) {
        super(sdkProvider, devId);

        AbsCameraUiService ipcEvent = (AbsCameraUiService) MicroContext.findServiceByInterface(AbsCameraUiService.class.getName());
        if (null != ipcEvent) {

            // 切到后台时断开正在进行的连接
            foregroundCallback = new IPCEventCallback<Object>() {
                @Override
                public void onResult(Object eventModel) {
                    if (eventModel instanceof ForeGroundStatusModel) {
                        if (!((ForeGroundStatusModel) eventModel).isForeground()) {
                            if (InternalThingSmartCameraP2P.this.isConnecting()) {
                                // Calls the base disconnect directly, so this class's keep-alive
                                // check in disconnect is bypassed when backgrounding.
                                InternalThingSmartCameraP2P.super.disconnect(null);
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

        // Instances are cached per provider and device in CameraP2pManager, so repeated calls
        // return what the same holder gives.
        return CameraP2pManager.getInstance().get(sdkProvider, devId);
    }

    @Override
    public void clearReferenceCount() {

    }

    @Override
    public void connect(String devId, OperationDelegateCallBack operationDelegateCallBack) {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Waking happens only when the device bean exists and its data points include
        // wireless_awake; in every case the base connect runs afterwards.
        if (deviceBean != null && getDpHelper() != null
                && getDpHelper().querySupportByDPCode("wireless_awake")) {
            // 如果dp 支持则判断sdk类型
            int sdkProvider = CameraConstant.getSdkProvider(deviceBean);
            L.i(TAG, "IPC wireless_awake sdkProvider =" + sdkProvider);
            if (sdkProvider == 3) {
                if (!ignoreAwaking) {
                    getDpHelper().publishDps("wireless_awake", true, null);
                }
            } else if (2 == sdkProvider) {
                if (deviceBean.getLocalKey() != null) {
                    // 向唤醒主题发送localKey的校验值
                    int crc = CRC32.getChecksum(deviceBean.getLocalKey().getBytes());
                    String wirlessTopic = "m/w/" + devId;
                    byte[] topicCrcByte = IntToButeArray.intToByteArray(crc);
                    IThingIPCCore core = ThingIPCSdk.getHomeProxy().getCameraInstance();
                    if (core != null) {
                        core.publishWirelessWake(wirlessTopic, topicCrcByte);
                    }
                }

            }
        }
        super.connect(devId, operationDelegateCallBack);
    }

    @Override
    public void snapshotSilence(String fileDir, String fileName) {
        super.snapshotSilence(fileDir, fileName);
        // fileDir and fileName are joined with no separator, so fileDir must end with one.
        String fullPath = fileDir + fileName;
        // After the base class writes the snapshot, the file goes to encryptImage with the key
        // from getK(devId), and then Fresco's cached copy of that path is evicted so an earlier
        // decoded image is not shown.
        ImageEncryptionUtil.encryptImage(AppUtils.getContext(), ImageEncryptionUtil.getK(devId), fullPath); //加密
        FrescoUtils.evictFromCache(fullPath); //清理fresco
    }

    @Override
    public void stopRecordLocalMp4(final OperationDelegateCallBack callBack) {
        // callBack must be non-null here; on success the caller receives the path notifyAlbum
        // returns instead of the raw data.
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
    public void disconnect(final OperationDelegateCallBack operationDelegateCallBack) {
        AbsCameraUiService ipcEvent = (AbsCameraUiService) MicroContext.findServiceByInterface(AbsCameraUiService.class.getName());
        // A device the UI service wants kept alive is not disconnected; the request is only logged
        // and the callback is not invoked.
        if (ipcEvent != null && ipcEvent.isNeedKeepConnectAlive(devId)) {
            L.i(TAG, "supportRealConnect, ignore disconnect");
        } else {
            super.disconnect(operationDelegateCallBack);
        }

    }

    @Override
    public void setIgnoreAwaking(boolean ignore) {
        this.ignoreAwaking = ignore;
    }
}
