// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public interface ThingCameraTaskCallback {
    public default void onFinish(int p0, Object p1) {
    }
    public default void onBegin() {
    }
}
