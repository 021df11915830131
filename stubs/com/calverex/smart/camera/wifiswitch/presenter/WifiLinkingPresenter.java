// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

public class WifiLinkingPresenter {
    public WifiLinkingPresenter() {
    }
    public WifiLinkingPresenter(Object p0, Object p1, Object p2) {
    }
    public void startLinking(Object p0, Object p1) {
    }
    public void clearTimer() {
    }
    public void onDestroy() {
    }
}
