// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.ipc.camera.rnpanel.api.ICameraManager;
import com.calverex.smart.ipc.panel.api.AbsCameraSDcardService;
import com.calverex.stencil.base.activity.BaseActivity;

public class MqttIPCCameraDeviceManager {
    public MqttIPCCameraDeviceManager() {
    }
    public MqttIPCCameraDeviceManager(String p0, BaseModel p1, int p2, BaseModel p3) {
    }
    public MqttIPCCameraDeviceManager(String p0, BaseModel p1) {
    }
    public MqttIPCCameraDeviceManager(String p0, AbsCameraSDcardService p1) {
    }
    public MqttIPCCameraDeviceManager(String p0, ICameraManager p1) {
    }
    public MqttIPCCameraDeviceManager(String p0, BaseActivity p1) {
    }
    public MqttIPCCameraDeviceManager(String p0, Object p1) {
    }
    public Object getPTZManager() {
        return null;
    }
    public void requestWirelessWakeValue() {
    }
    public boolean enableWirelessWake() {
        return false;
    }
    public void unRegistorThingDeviceListener() {
    }
    public void registorThingDeviceListener() {
    }
    public boolean isSupportWirelessAwake() {
        return false;
    }
    public boolean isSleepOpen() {
        return false;
    }
}
