// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.utils;

public class ThingBleUtil {
    public static boolean parseBleDeviceCapability(Object p0, int p1) {
        return false;
    }
}
