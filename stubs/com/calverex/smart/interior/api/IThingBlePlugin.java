// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;

public interface IThingBlePlugin {
    public default IThingBleManager getThingBleManager() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getBleManager();
    }
    public default IThingBleOperator getThingBleOperator() {
        return com.calverex.smart.home.sdk.ThingHomeSdk.getBleOperator();
    }
    public default IThingBeaconManager getThingBeaconManager() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingBeaconManager.class);
    }
}
