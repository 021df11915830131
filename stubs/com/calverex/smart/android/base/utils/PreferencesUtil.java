// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.base.utils;

public class PreferencesUtil {
    public static void set(String p0, String p1) {
    }
    public static String getString(String p0) {
        return null;
    }
    public static void set(String p0, boolean p1) {
    }
    public static boolean getBoolean(String p0, boolean p1) {
        return false;
    }
    public static boolean getBoolean(String p0) {
        return false;
    }
    public static void remove(String p0) {
    }
}
