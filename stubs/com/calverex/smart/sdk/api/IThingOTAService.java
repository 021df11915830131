// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IThingOTAService {
    void changeAutoUpgradeSwitchState(int p0, IResultCallback p1);
    void onDestroy();
    void registerDevOTAListener(IDevOTAListener p0);
    void startFirmwareUpgrade(List<UpgradeInfoBean> p0);
    void getFirmwareUpgradeInfo(IGetOtaInfoCallback p0);
}
