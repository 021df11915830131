// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingDevice {
    void registerDevListener(IDevListener p0);
    void unRegisterDevListener();
    void onDestroy();
    void removeDevice(IResultCallback p0);
    void registerDeviceListener(IDeviceListener p0);
    void getDp(String p0, IResultCallback p1);
    void publishDps(String p0, IResultCallback p1);
}
