// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.utils;

import android.app.PendingIntent;
import android.os.Build;

/** The flags a notification's PendingIntent needs: update the extras, and immutable where Android asks for it. */
public class PendingIntentFlagsUtil {
    public static int getFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
