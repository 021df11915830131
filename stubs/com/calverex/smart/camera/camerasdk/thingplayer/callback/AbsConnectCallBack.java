// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** A connect callback that may intercept the connection. */
public class AbsConnectCallBack implements OperationDelegateCallBack {
    public void onSuccess(int p0, int p1, String p2) {
    }
    public void onFailure(int p0, int p1, int p2) {
    }
    public boolean isIntercept() {
        return false;
    }
}
