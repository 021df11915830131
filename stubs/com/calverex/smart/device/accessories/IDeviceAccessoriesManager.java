// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.accessories;

public interface IDeviceAccessoriesManager {
    public default void deleteDeviceFitting(String p0, String p1, int p2) {
    }
    public default void onDestroy() {
    }
}
