// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.scan.callback;

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

/** What the scanners report to the scan that runs them. */
public interface ScanInnerCallback {
    void onFoundEzDevice(DeviceBean p0);
    void onFoundFreePwd(DeviceBean p0);
    void onFoundBlueTooth(ThingDiscoverDeviceData p0);
    void onFoundBlueToothRepeat(ThingDiscoverDeviceData p0);
    void onFoundGateway(SearchDeviceInfoBean p0);
    void onFoundGwRouter(DeviceBean p0);
    void onFoundLightning(SearchDeviceInfoBean p0);
    void onFoundSub(DeviceBean p0);
    void onFoundMatter(ThingMatterDiscovery p0);
    void onFoundError(ThingActivatorScanFailureBean p0);
}
