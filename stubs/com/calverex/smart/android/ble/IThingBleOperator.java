// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBleOperator {
    public default void removeBond(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "removeBond");
    }
    public default void stopLeScan() {
    }
    public default void clearLeCache() {
    }
    public default void startLeScan(LeScanSetting p0, BleScanResponse p1) {
    }
}
