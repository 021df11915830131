// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.old.panelmore.view;

public interface ICameraElectricView {
    public default void onChecked(String p0, boolean p1) {
    }
    public default void onSwitched(String p0, boolean p1) {
    }
    public default void showLowPowerDialog() {
    }
    public default void hideLowPowerDialog() {
    }
}
