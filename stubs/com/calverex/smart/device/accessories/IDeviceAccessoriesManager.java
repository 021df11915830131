// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.accessories;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.accessories.bean.AccessoryBean;
import java.util.ArrayList;

public interface IDeviceAccessoriesManager {
    public default void deleteDeviceFitting(String p0, String p1, int p2) {
    }
    public default void queryDeviceFittingList(String p0, Business.ResultListener<ArrayList<AccessoryBean>> p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "queryDeviceFittingList");
    }
    public default void deleteDeviceFitting(String p0, String p1, int p2, Business.ResultListener<Boolean> p3) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p3, "deleteDeviceFitting");
    }
    void onDestroy();
}
