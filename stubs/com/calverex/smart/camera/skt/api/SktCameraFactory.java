// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public class SktCameraFactory {
    public static ISktCamera createCameraSkt(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISktCamera.class);
    }
}
