// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

public class PreferencesUtil {
    public static void set(String p0, String p1) {
    }
    public static String getString(String p0, String p1) {
        return null;
    }
}
