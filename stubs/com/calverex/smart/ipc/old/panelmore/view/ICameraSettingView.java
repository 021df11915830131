// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.view;

public interface ICameraSettingView {
    public default void onSwitched(String p0, boolean p1) {
    }
    public default void onChecked(String p0, boolean p1) {
    }
    public default void showPIRDialog() {
    }
    public default void showMotionTrackingDialog() {
    }
    public default void exit(int p0) {
    }
}
