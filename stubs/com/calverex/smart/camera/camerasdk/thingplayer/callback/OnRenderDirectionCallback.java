// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

public class OnRenderDirectionCallback {
    public void onLeft() {
    }
    public void onRight() {
    }
    public void onUp() {
    }
    public void onDown() {
    }
    public void onCancel() {
    }
}
