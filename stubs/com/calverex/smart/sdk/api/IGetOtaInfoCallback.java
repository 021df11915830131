// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import java.util.List;

public interface IGetOtaInfoCallback {
    public default void onSuccess(List<UpgradeInfoBean> p0) {
    }
    public default void onFailure(String p0, String p1) {
    }
}
