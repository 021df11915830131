// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.ipc;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IIPCSubDevDisplayManager {
    public default boolean getIpcSubDevDisplay(Long p0, String p1) {
        return false;
    }
    public default boolean isIpcSubDev(DeviceBean p0) {
        return false;
    }
}
