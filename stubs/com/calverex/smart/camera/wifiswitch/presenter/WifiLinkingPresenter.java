// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView;

/**
 * Sends the camera the new network's name and password. No camera answers here (no MQTT broker): when the
 * linking timer runs out the page is told it took too long.
 */
public class WifiLinkingPresenter {
    static final long LINK_TIMEOUT_MS = 60_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWifiLinkingView view;

    public WifiLinkingPresenter() {
    }
    public WifiLinkingPresenter(Object context, Object view, Object devId) {
        this.view = view instanceof IWifiLinkingView ? (IWifiLinkingView) view : null;
    }
    public void startLinking(Object ssid, Object password) {
        clearTimer();
        if (view != null) {
            handler.postDelayed(view::overTime, LINK_TIMEOUT_MS);
        }
    }
    public void clearTimer() {
        handler.removeCallbacksAndMessages(null);
    }
    public void onDestroy() {
        clearTimer();
        view = null;
    }
}
