// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.listener;

/** Asked before the camera reconnects: true keeps it from reconnecting. */
public interface OnReConnectListener {
    boolean interceptReConnect();
}
