// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface MatterActivatorCallback {
    public default void onActivatorSuccess(DeviceBean p0) {
    }
    public default void onError(String p0, String p1) {
    }
    public default void stop() {
    }
    public default void onDeviceAttestationFailed(long p0, long p1, int p2) {
    }
}
