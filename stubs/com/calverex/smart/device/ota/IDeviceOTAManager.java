// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.ota;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.device.ota.bean.RssiSupportBean;
import com.calverex.smart.device.ota.bean.UpgradeDevListBean;
import java.util.ArrayList;

public interface IDeviceOTAManager {
    public default void getBLEOTAUpgradeInfo(String p0, Business.ResultListener<ArrayList<BLEUpgradeBean>> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "getBLEOTAUpgradeInfo");
    }
    public default void queryDeviceRssi(String p0, Business.ResultListener<RssiSupportBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryDeviceRssi");
    }
    public default void queryHasUpgradeInfoDeviceList(String p0, Business.ResultListener<UpgradeDevListBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryHasUpgradeInfoDeviceList");
    }
    public default void queryOTAProgress(String p0, int p1, Business.ResultListener<OTAProgressBean> listener) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(listener, "queryOTAProgress");
    }
    void onDestroy();
}
