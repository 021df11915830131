// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.callback;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;

/** What a scan reports: devices found, seen again or seen by another scan type, failures and the end. */
public interface ThingActivatorScanCallback {
    void deviceFound(ThingActivatorScanDeviceBean deviceBean);

    void deviceRepeat(ThingActivatorScanDeviceBean deviceBean);

    void deviceUpdate(ThingActivatorScanDeviceBean deviceBean);

    void scanFailure(ThingActivatorScanFailureBean failureBean);

    void scanFinish();
}
