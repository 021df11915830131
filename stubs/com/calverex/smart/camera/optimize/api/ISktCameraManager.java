// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

import com.calverex.smart.camera.skt.api.ISktCamera;

public interface ISktCameraManager {
    Object get(String p0);
    ISktCamera remove(String p0);
}
