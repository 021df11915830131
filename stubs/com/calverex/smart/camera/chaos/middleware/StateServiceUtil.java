// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.chaos.middleware;

import com.calverex.smart.android.common.utils.L;

/**
 * The camera middleware's state reporting. There is no log server behind the stand-in: a native log
 * line goes to the SDK log.
 */
public final class StateServiceUtil {
    private static final String TAG = "StateServiceUtil";

    private StateServiceUtil() {
    }

    public static void sendNativeLog(String log) {
        L.i(TAG, log);
    }
}
