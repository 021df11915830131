// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.presenter;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView;

/**
 * Asks the camera for its Wi-Fi (name and signal). The stand-in has no MQTT broker, so no camera answers: when
 * the timer runs out the page is told that the device can't be reached.
 */
public class DeviceMessagePresenter {
    static final long TIMEOUT_MS = 10_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDeviceMessageView view;

    public DeviceMessagePresenter() {
    }
    public DeviceMessagePresenter(Object context, Object devId, Object view) {
        this.view = view instanceof IDeviceMessageView ? (IDeviceMessageView) view : null;
    }
    public void getWifiValue() {
        clearTimer();
        if (view != null) {
            handler.postDelayed(view::showErrorDialog, TIMEOUT_MS);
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
