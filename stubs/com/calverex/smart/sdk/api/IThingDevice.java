// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingDevice {
    public default void registerDevListener(IDevListener p0) {
    }
    public default void unRegisterDevListener() {
    }
    public default void onDestroy() {
    }
    public default void removeDevice(IResultCallback p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "removeDevice");
    }
    public default void registerDeviceListener(IDeviceListener p0) {
    }
    public default void getDp(String p0, IResultCallback p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "getDp");
    }
    public default void publishDps(String p0, IResultCallback p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "publishDps");
    }
    public default void renameDevice(String p0, IResultCallback p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "renameDevice");
    }
    public default void requestWifiSignal(WifiSignalListener p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "requestWifiSignal");
    }
}
