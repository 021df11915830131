// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IThingOTAService {
    public default void changeAutoUpgradeSwitchState(int p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "changeAutoUpgradeSwitchState");
    }
    public default void onDestroy() {
    }
    /**
     * The listener is dropped in this stub, so upgrade progress never reaches it, unlike the SDK.
     */
    public default void registerDevOTAListener(IDevOTAListener p0) {
    }
    public default void startFirmwareUpgrade(List<UpgradeInfoBean> p0) {
    }
    public default void getFirmwareUpgradeInfo(IGetOtaInfoCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getFirmwareUpgradeInfo");
    }
    public default void getAutoUpgradeSwitchState(IThingDataCallback<Integer> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getAutoUpgradeSwitchState");
    }
}
