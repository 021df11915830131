// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.error;

import android.util.Log;

import java.util.Map;

/** Reports push errors; the stand-in has no statistics service and only logs them. */
public class PushExceptionStatHelper {
    public static void statException(String errorCode, String message, Map<String, String> params) {
        Log.w("PushExceptionStat", errorCode + " " + message + " " + params);
    }
}
