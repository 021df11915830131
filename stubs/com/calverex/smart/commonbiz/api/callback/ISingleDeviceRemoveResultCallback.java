// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.callback;

public interface ISingleDeviceRemoveResultCallback {
    void onError(String p0, String p1);
    void startUnboundDevice();
    void endUnboundDevice(String p0, String p1);
}
