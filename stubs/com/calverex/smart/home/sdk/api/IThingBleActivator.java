// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.ble.api.ActivateBLEDeviceListener;
import com.calverex.smart.android.ble.bean.BatchBeaconActivatorBean;
import com.calverex.smart.sdk.api.IBleActivatorListener;
import com.calverex.smart.sdk.bean.BleActivatorBean;

public interface IThingBleActivator {
    void startActivator(BleActivatorBean p0, IBleActivatorListener p1);
    default void stopActivator(String uuid) {
    }
    default void startBeaconActivator(BatchBeaconActivatorBean p0, ActivateBLEDeviceListener p1) {
    }
}
