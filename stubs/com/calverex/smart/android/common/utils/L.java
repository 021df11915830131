// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import com.calverex.smart.android.common.utils.log.ILogInterception;

public class L {
    public static void setLogInterception(int p0, ILogInterception p1) {
    }
    public static void d(String p0, String p1) {
    }
    public static void i(String p0, String p1) {
    }
    public static void e(String p0, String p1, Exception p2) {
    }
    public static void w(String p0, String p1) {
    }
    public static void e(String p0, String p1) {
    }
    public static void v(String p0, String p1) {
    }
    public static boolean getLogStatus() {
        return false;
    }
    public static void e(String p0, Object p1) {
    }
    public static void e(String p0, String p1, Throwable p2) {
    }
}
