// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.android.universal.base;

public class TUNIResultUtil {
    public static void success(ITUNIChannelCallback<ThingPluginResult> p0) {
    }
    public static void success(ITUNIChannelCallback<ThingPluginResult> p0, Object p1) {
    }
    public static void error(ITUNIChannelCallback<ThingPluginResult> p0, String p1) {
    }
}
