/*
 * Sends every log line to L under the fixed tag TAG_RN. Each message is prefixed with TAG_PRE and
 * the caller's tag, then clipped to 500 characters.
 */
package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.android.common.utils.L;

public class RNLog {

    /**
     * Both tags are public and not final, so reassigning one changes all later log output.
     */
    public static String TAG_PRE = "pre";
    public static String TAG_RN = "=RN=";

    public static void i(String tag, String msg) {
        L.i(TAG_RN, clipLog(tag, msg));
    }

    public static void d(String tag, String msg) {
        L.d(TAG_RN, clipLog(tag, msg));
    }

    public static void w(String tag, String msg) {
        L.w(TAG_RN, clipLog(tag, msg));
    }

    public static void e(String tag, String msg) {
        L.e(TAG_RN, clipLog(tag, msg));
    }

    private static String clipLog(String tag, String msg) {
        String fullTag = TAG_PRE + " " + tag + " " + msg;
        int length = fullTag.length();

        // For example, a 620-character combined string keeps its first 500 characters and gains "
        // ... ...", giving 508 characters.
        if (length > 500) {
            return fullTag.substring(0, 500) + " ... ...";
        }

        return fullTag;
    }
}
