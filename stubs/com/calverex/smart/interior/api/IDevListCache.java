// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.bean.DeviceBean;

public interface IDevListCache {
    public default DeviceBean getDev(String p0) {
        return null;
    }
    public default DeviceRespBean getDevRespBean(Object p0) {
        return null;
    }
}
