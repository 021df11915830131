// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.accessories;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.accessories.bean.AccessoryBean;
import java.util.ArrayList;

public interface IDeviceAccessoriesManager {
    public default void deleteDeviceFitting(String p0, String p1, int p2) {
    }
    public default void queryDeviceFittingList(String p0, Business.ResultListener<ArrayList<AccessoryBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryDeviceFittingList");
    }
    public default void deleteDeviceFitting(String p0, String p1, int p2, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "deleteDeviceFitting");
    }
    void onDestroy();
}
