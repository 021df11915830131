// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;

public interface ISktCamera {
    void removeP2PCameraListener(AbsP2pCameraListener p0);
    void addP2PCameraListener(AbsP2pCameraListener p0);
}
