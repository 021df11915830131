// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

import android.util.Log;

import com.calverex.smart.android.common.utils.log.ILogInterception;

/** The SDK's log: to logcat, and to the app's interception from its level up. */
public class L {
    private static int interceptLevel = Log.VERBOSE;
    private static ILogInterception interception;
    private static boolean logStatus = true;

    public static void setLogInterception(int level, ILogInterception logInterception) {
        interceptLevel = level;
        interception = logInterception;
    }

    public static boolean getLogStatus() {
        return logStatus;
    }

    private static void log(int level, String tag, String msg) {
        if (logStatus) {
            Log.println(level, tag, String.valueOf(msg));
        }
        ILogInterception i = interception;
        if (i != null && level >= interceptLevel) {
            i.log(level, tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Object msg) {
        log(Log.ERROR, tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(t));
    }
}
