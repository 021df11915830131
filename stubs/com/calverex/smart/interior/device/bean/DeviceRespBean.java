// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.device.bean;

import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;

public class DeviceRespBean {
    public void setDeviceBizPropBean(DeviceBizPropBean p0) {
    }
    public String getProductId() {
        return null;
    }
    public String getDevId() {
        return null;
    }
}
