// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.bean.GroupBean;

public interface IGroupCache {
    public default void getGroupRespBean(long p0) {
    }
    public default GroupBean getGroupBean(long p0) {
        return null;
    }
}
