package com.calverex.smart.ipc.camera.rnpanel.multicamera;

import com.facebook.react.bridge.ReactApplicationContext;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;

/**
 * What the multi-camera module keeps for one device: its P2P camera, its MQTT device manager, its
 * connection flags, its record config and the listener that forwards the camera's callbacks to JS.
 * MultiCameraTRCTManager makes one per device id, on first use.
 */
public class RnCameraInfoHolder {
    private static final String TAG = "RnCameraInfoHolder";

    private final IThingSmartCameraP2P camera;
    private final IThingMqttCameraDeviceManager mqttCamera;
    private final RNConnectConfig config = new RNConnectConfig();
    private final IPCRecordConfig recordConfig = new IPCRecordConfig();
    private final RNP2PCameraListener rnp2PCameraListener;

    /**
     * The camera comes from AbsCameraBizService when that service exists, otherwise from the SDK
     * core; the MQTT manager listens to the device from the start.
     */
    public RnCameraInfoHolder(ReactApplicationContext context, String devId) {
        L.i(TAG, "new holder " + devId);
        AbsCameraBizService cameraService = (AbsCameraBizService) MicroContext.findServiceByInterface(AbsCameraBizService.class.getName());
        if (cameraService != null) {
            camera = cameraService.createCameraP2PInside(CameraConstant.getSdkProvider(ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)), devId, context.getCurrentActivity());
        } else {
            IThingIPCCore ipcCore = ThingIPCSdk.getCameraInstance();
            camera = ipcCore != null ? ipcCore.createCameraP2P(devId) : null;
        }
        mqttCamera = new MqttIPCCameraDeviceManager(devId, context);
        mqttCamera.registorThingDeviceListener();
        rnp2PCameraListener = new RNP2PCameraListener(context, camera, devId, config);
    }

    public IThingSmartCameraP2P getCamera() {
        return camera;
    }

    public IThingMqttCameraDeviceManager getMqttCamera() {
        return mqttCamera;
    }

    public RNConnectConfig getConfig() {
        return config;
    }

    public IPCRecordConfig getRecordConfig() {
        return recordConfig;
    }

    public RNP2PCameraListener getRnp2PCameraListener() {
        return rnp2PCameraListener;
    }
}
