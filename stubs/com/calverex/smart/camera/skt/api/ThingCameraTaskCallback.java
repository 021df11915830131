// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public interface ThingCameraTaskCallback {
    void onFinish(int p0, Object p1);
}
