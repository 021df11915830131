// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

public interface OperationCallBack {
    public default void onSuccess(int p0, int p1, String p2, Object p3) {
    }
    public default void onFailure(int p0, int p1, int p2, Object p3) {
    }
}
