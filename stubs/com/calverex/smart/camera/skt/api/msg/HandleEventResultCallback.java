// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

public interface HandleEventResultCallback {
    void onNext(int p0, Object p1);
}
