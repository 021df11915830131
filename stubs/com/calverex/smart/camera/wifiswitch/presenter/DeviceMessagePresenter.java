// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

public class DeviceMessagePresenter {
    public DeviceMessagePresenter() {
    }
    public DeviceMessagePresenter(Object p0, Object p1, Object p2) {
    }
    public void getWifiValue() {
    }
    public void clearTimer() {
    }
    public void onDestroy() {
    }
}
