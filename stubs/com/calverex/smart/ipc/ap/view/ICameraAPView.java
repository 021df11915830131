// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.ap.view;

public interface ICameraAPView {
    public default void setFinishResult(String p0) {
    }
    public default void showWifiLoading(String p0) {
    }
}
