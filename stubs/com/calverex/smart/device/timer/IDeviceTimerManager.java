// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.timer;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerTypeEnum;

public interface IDeviceTimerManager {
    public default void getUTCTimerList(String p0, String p1, Business.ResultListener<BleTimerUTCBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getUTCTimerList");
    }
    public default void isSupportTimerNotice(String p0, TimerTypeEnum p1, Business.ResultListener<Boolean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "isSupportTimerNotice");
    }
    public default void updateDeviceTimeZone(String p0, String p1) {
    }
    void onDestroy();
}
