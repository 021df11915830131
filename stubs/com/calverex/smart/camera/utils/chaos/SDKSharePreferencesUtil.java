// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.utils.chaos;

public class SDKSharePreferencesUtil {
    public int getIntValue(String p0, int p1) {
        return 0;
    }
}
