// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

import com.calverex.smart.camera.utils.chaos.SDKSharePreferencesUtil;

public class ThingSmartCameraP2P {
    public ThingSmartCameraP2P() {
    }
    public ThingSmartCameraP2P(int p0, String p1) {
    }
    public SDKSharePreferencesUtil getSpUtil() {
        return null;
    }
}
