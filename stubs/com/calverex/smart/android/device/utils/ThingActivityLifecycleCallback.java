// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.utils;

public class ThingActivityLifecycleCallback {
    public static ThingActivityLifecycleCallback getInstance(Object p0) {
        return null;
    }
    public boolean isForeground() {
        return false;
    }
}
