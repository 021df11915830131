// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.ota;

import android.content.Context;

public class OTAManagerUtils {
    public static void checkUpgradeFirmware(Context p0, String p1) {
    }
    public static void checkUpgradeFirmware(Context p0, String p1, int p2) {
    }
}
