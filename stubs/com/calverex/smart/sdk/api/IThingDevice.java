// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingDevice {
    public default void registerDevListener(IDevListener p0) {
    }
    public default void unRegisterDevListener() {
    }
    public default void onDestroy() {
    }
    public default void removeDevice(IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "removeDevice");
    }
    /**
     * No listener is kept in this stub, so data-point and status updates never arrive, unlike the
     * SDK, which reports them to it.
     */
    public default void registerDeviceListener(IDeviceListener p0) {
    }
    public default void getDp(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getDp");
    }
    public default void publishDps(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "publishDps");
    }
    public default void renameDevice(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "renameDevice");
    }
    public default void requestWifiSignal(WifiSignalListener listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "requestWifiSignal");
    }
}
