// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.p2p;

public class ThingSmartNvrSubCameraP2P {
    public ThingSmartNvrSubCameraP2P() {
    }
    public ThingSmartNvrSubCameraP2P(int p0, String p1) {
    }
}
