// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.widget;

public class AbsVideoViewCallback {
    public void onCreated(Object p0) {
    }
    public void videoViewClick() {
    }
    public void startCameraMove(int p0) {
    }
    public void onActionUP() {
    }
}
