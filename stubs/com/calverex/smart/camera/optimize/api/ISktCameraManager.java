// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

import com.calverex.smart.camera.skt.api.ISktCamera;

public interface ISktCameraManager {
    public default ISktCamera get(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISktCamera.class);
    }
    public default ISktCamera remove(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ISktCamera.class);
    }
    public default boolean contains(String p0) {
        return false;
    }
}
