// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.operate;

public interface IPublishDpsCallback {
    public default void onPublishDpsSuccess() {
    }
    public default void onPublishDpsFail(String p0, String p1) {
    }
}
