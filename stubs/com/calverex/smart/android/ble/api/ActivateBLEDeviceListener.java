// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface ActivateBLEDeviceListener {
    public default void onActivateSuccess(String p0, DeviceBean p1) {
    }
    public default void onActivateFail(String p0, String p1, String p2) {
    }
    public default void onFinish() {
    }
}
