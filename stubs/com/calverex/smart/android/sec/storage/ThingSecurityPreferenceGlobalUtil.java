// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.sec.storage;

public class ThingSecurityPreferenceGlobalUtil {
    public static boolean getBoolean(String p0) {
        return false;
    }
    public static String getString(String p0) {
        return null;
    }
    public static void set(String p0, boolean p1) {
    }
}
