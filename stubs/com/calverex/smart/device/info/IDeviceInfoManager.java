// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.info;

import com.calverex.smart.android.network.Business;

public interface IDeviceInfoManager {
    public default void queryDeviceInfo(String p0, Business.ResultListener<DeviceInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryDeviceInfo");
    }
    public default void queryMeshSubDeviceInfo(String p0, String p1, Business.ResultListener<DeviceInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryMeshSubDeviceInfo");
    }
    void onDestroy();
}
