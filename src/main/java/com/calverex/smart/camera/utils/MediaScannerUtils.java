package com.calverex.smart.camera.utils;

import android.os.Build;

/**
 * Where snapshots and recordings go: from Android 10 (scoped storage) on, into the shared DCIM
 * folder where the gallery finds them; before that, into the module's own folders.
 */
public class MediaScannerUtils {

    private MediaScannerUtils() {
    }

    public static boolean whetherToSaveInDCIM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
