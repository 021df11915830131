// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.iotcard;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.iotcard.bean.IotCardInfoBean;
import com.calverex.smart.device.iotcard.bean.RealNameAuthBean;

public interface IDeviceIotCardManager {
    public default void queryIotCardInfo(String p0, String p1, Business.ResultListener<IotCardInfoBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryIotCardInfo");
    }
    public default void queryRealNameAuthData(String p0, Business.ResultListener<RealNameAuthBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryRealNameAuthData");
    }
    public default void syncRealNameState(String p0, String p1, int p2, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "syncRealNameState");
    }
    void onDestroy();
}
