/*
 * Connects the app's logging, native library loading and stat reporting to each camera-related
 * native SDK, builds the P2P and cloud camera objects the panel asks for, and answers device
 * questions from the cached device bean. initIpcSdk creates one LogWrapper, one LibLoaderWrapper
 * and one StatEventWrapper and passes the same instances to every builder, so all SDKs log and
 * load libraries the same way. createCameraP2PInside chooses the P2P implementation from the
 * provider number. The capability checks return false when no device bean is found.
 */
package com.calverex.smart.camera.biz.impl;

import android.app.Activity;

import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.audioengine.ThingAudioEngineManager;
import com.calverex.smart.avlogger.ThingAvLoggerManager;
import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.base.ThingIPCBase;
import com.calverex.smart.camera.chaos.middleware.Constants;
import com.calverex.smart.camera.ffmpeg.FFmpegManager;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.p2p.toolkit.api.IBuilder;
import com.calverex.smart.sdk.bean.DeviceBean;

public class CameraBizServiceImpl extends AbsCameraBizService {

    @Override
    public void initIpcSdk() {
        L.i("CameraBizInsideSdkInitial", "init");

        // One instance of each wrapper is shared by every builder below; each wrapper implements
        // every SDK's own interface, which is why a single object fits all of them.
        LibLoaderWrapper libLoader = new LibLoaderWrapper();
        LogWrapper log = new LogWrapper();
        StatEventWrapper statEvent = new StatEventWrapper();

        // All builders here except the av logger end in buildWithoutInit; only
        // ThingAvLoggerManager is finished with build.
        FFmpegManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .buildWithoutInit();

        ThingAudioEngineManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .buildWithoutInit();

        IBuilder builder = ThingIPCSdk.P2PBuilder();
        // P2PBuilder may return null, in which case the P2P SDK gets no log, loader, thread pool
        // or stat event from here.
        if (builder != null) {
            builder.setILog(log)
                    .setILibLoader(libLoader)
                    .setThreadPool(Constants.sNetExecutors)
                    .setIStatEvent(statEvent)
                    .buildWithoutInit();
        }

        ThingCameraSDKManager.Builder()
                .setILog(log)
                .setILibLoader(libLoader)
                .setIStatEvent(statEvent)
                .buildWithoutInit();

        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        if (core != null) {
            core.getBuilderInstance().setStatEvent(statEvent);
        }

        ThingAvLoggerManager.Builder()
                .setILibLoader(libLoader)
                .setILog(log)
                .build();

        ThingIPCBase.getBuilderInstance()
                .setLog(log);

        // The camera core is fetched again; when present it gets both the stat event and the log,
        // and its logging is switched on.
        IThingIPCCore ipcCore = ThingIPCSdk.getCameraInstance();
        if (ipcCore != null) {
            ipcCore.getBuilderInstance()
                    .setStatEvent(statEvent)
                    .setLog(log);
            ipcCore.setLogEnabled(true);
        }

        // The YUV monitor's own L logger is pointed at the same LogWrapper.
        com.calverex.smart.ipc.yuv.monitor.utils.log.L.setLogger(log);
    }

    @Override
    public IThingSmartCameraP2P<Object> createCameraP2PInside(int provider, String devId, Activity activity) {
        IThingSmartCameraP2P p2p;
        // Providers 1 and 9 use the core's own P2P object when the core exists and fall back to
        // InternalThingSmartCameraP2P otherwise; 3 builds InternalThingSubCameraP2P; any other
        // value builds InternalThingSmartCameraP2P with that provider.
        switch (provider) {
            case 1:
            case 9:
                IThingIPCCore core = ThingIPCSdk.getCameraInstance();
                p2p = core != null ? core.createCameraP2P(devId) : new InternalThingSmartCameraP2P(provider, devId, activity);
                break;
            case 3:
                p2p = new InternalThingSubCameraP2P(devId, activity);
                break;
            default:
                p2p = new InternalThingSmartCameraP2P(provider, devId, activity);
                break;
        }
        return p2p;
    }

    @Override
    public void CameraP2PInsideDecrease(String devId) {
    }

    @Override
    public IThingCloudCamera createCloudCameraInside(String devId) {
        return new InternalThingCloudCamera();
    }

    @Override
    public void setInterceptNativeLog(boolean isIntercept) {
        // Intercepting the native log turns stat events off. Nothing happens if the camera core
        // does not exist.
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        if (core != null) {
            core.getBuilderInstance().getStatEvent().setEnabled(!isIntercept);
        }
    }

    @Override
    public boolean isIpcDevice(String devId) {
        DeviceBean deviceBean = ThingOSDevice.getDeviceBean(devId);
        if (deviceBean != null) {
            // Only a product category equal to "sp" counts; a missing bean is logged and reported
            // as false.
            return "sp".equals(deviceBean.getProductBean().getCategory());
        }
        L.e("CameraBizServiceImpl", "isIpcDevice device bean is null");
        return false;
    }

    @Override
    public boolean hasIpcCapacity(String devId) {
        DeviceBean deviceBean = ThingOSDevice.getDeviceBean(devId);
        if (deviceBean != null) {
            long rs = deviceBean.getProductBean().getBizAttribute();
            /**
             * 判断第二位是否为1
             */
            return ((rs >> 1) & 1) == 1L;
        }
        L.e("CameraBizServiceImpl", "hasIpcCapacity device bean is null");
        return false;
    }
}
