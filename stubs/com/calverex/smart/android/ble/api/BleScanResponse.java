// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble.api;

public interface BleScanResponse {
    void onResult(ScanDeviceBean p0);
}
