// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.bean.GroupRespBean;
import com.calverex.smart.sdk.bean.GroupBean;

public interface IGroupCache {
    public default GroupRespBean getGroupRespBean(long p0) {
        return null;
    }
    public default GroupBean getGroupBean(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(GroupBean.class);
    }
}
