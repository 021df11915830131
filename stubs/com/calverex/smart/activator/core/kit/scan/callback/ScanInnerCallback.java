// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.core.kit.scan.callback;

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

public class ScanInnerCallback {
    public void onFoundEzDevice(DeviceBean p0) {
    }
    public void onFoundFreePwd(DeviceBean p0) {
    }
    public void onFoundBlueTooth(ThingDiscoverDeviceData p0) {
    }
    public void onFoundBlueToothRepeat(ThingDiscoverDeviceData p0) {
    }
    public void onFoundGateway(SearchDeviceInfoBean p0) {
    }
    public void onFoundGwRouter(DeviceBean p0) {
    }
    public void onFoundLightning(SearchDeviceInfoBean p0) {
    }
    public void onFoundSub(DeviceBean p0) {
    }
    public void onFoundMatter(ThingMatterDiscovery p0) {
    }
    public void onFoundError(ThingActivatorScanFailureBean p0) {
    }
}
