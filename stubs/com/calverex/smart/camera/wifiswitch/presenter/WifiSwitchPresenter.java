// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean;
import com.calverex.smart.camera.wifiswitch.view.IWifiSwitchView;

import java.util.ArrayList;

/**
 * Asks the camera for the Wi-Fi networks it sees. No camera answers here (no MQTT broker): when the timer runs
 * out the page gets an empty list, so only the entry for a network typed by hand is left.
 */
public class WifiSwitchPresenter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWifiSwitchView view;

    public WifiSwitchPresenter() {
    }
    public WifiSwitchPresenter(Object context, Object view, Object devId) {
        this.view = view instanceof IWifiSwitchView ? (IWifiSwitchView) view : null;
    }
    public void getWifiList() {
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            handler.postDelayed(() -> view.updateList(new ArrayList<WifiValueBean>()), DeviceMessagePresenter.TIMEOUT_MS);
        }
    }
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        view = null;
    }
}
