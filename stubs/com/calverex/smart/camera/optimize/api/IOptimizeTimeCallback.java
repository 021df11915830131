// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeTimeCallback {
    public default void onOpenPanel(String p0) {
    }
    public default void onBackground() {
    }
    public default void onForeground() {
    }
    public default void onHomeDevicesReady() {
    }
    public default void onLogout() {
    }
    public default void onDeviceRemoved(String p0) {
    }
}
