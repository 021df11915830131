// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/** Gives a task the camera it acts on. */
public interface ICameraHolder {
    IThingSmartCameraP2P<?> getCamera();
}
