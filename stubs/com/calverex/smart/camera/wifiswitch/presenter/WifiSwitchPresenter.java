// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

public class WifiSwitchPresenter {
    public WifiSwitchPresenter() {
    }
    public WifiSwitchPresenter(Object p0, Object p1, Object p2) {
    }
    public void getWifiList() {
    }
    public void onDestroy() {
    }
}
