// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean;
import com.calverex.smart.activator.core.kit.callback.IDataResponse;
import java.util.List;

/** An activation that can go on after a pause with new settings, and ask the device for the Wi-Fi networks it sees. */
public interface IDeviceActiveResumeExt {
    void resumeActive(ThingResumeActiveBuilder builder);

    void requestWifiList(WifiInfoRequestBean requestBean, IDataResponse<List<ThingActiveWifiInfoBean>> callback);

    void stop();
}
