// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

public interface CloudStatusBean {
    public default TimeRangeBean.STATUS getStatus() {
        return null;
    }
    public default String getKey() {
        return null;
    }
}
