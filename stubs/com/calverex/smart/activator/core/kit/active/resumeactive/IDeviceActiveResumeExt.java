// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean;
import com.calverex.smart.activator.core.kit.callback.IDataResponse;
import java.util.List;

public interface IDeviceActiveResumeExt {
    public default void resumeActive(ThingResumeActiveBuilder p0) {
    }
    public default void requestWifiList(WifiInfoRequestBean p0, IDataResponse<List<ThingActiveWifiInfoBean>> p1) {
    }
    public default void stop() {
    }
}
