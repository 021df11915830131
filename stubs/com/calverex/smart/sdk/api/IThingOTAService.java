// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IThingOTAService {
    public default void changeAutoUpgradeSwitchState(int p0, IResultCallback p1) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p1, "changeAutoUpgradeSwitchState");
    }
    public default void onDestroy() {
    }
    public default void registerDevOTAListener(IDevOTAListener p0) {
    }
    public default void startFirmwareUpgrade(List<UpgradeInfoBean> p0) {
    }
    public default void getFirmwareUpgradeInfo(IGetOtaInfoCallback p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "getFirmwareUpgradeInfo");
    }
    public default void getAutoUpgradeSwitchState(IThingDataCallback<Integer> p0) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(p0, "getAutoUpgradeSwitchState");
    }
}
