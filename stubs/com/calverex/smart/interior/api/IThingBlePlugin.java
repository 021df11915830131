// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;

public interface IThingBlePlugin {
    public default IThingBleManager getThingBleManager() {
        return null;
    }
    public default IThingBleOperator getThingBleOperator() {
        return null;
    }
    public default IThingBeaconManager getThingBeaconManager() {
        return null;
    }
}
