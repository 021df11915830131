// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.device.bean;

import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

public class DeviceRespBean {
    private String devId;
    private DeviceBizPropBean deviceBizPropBean;
    private String productId;
    private Object productRefBean;
    private ProductStandardConfig productStandardConfig;
    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) {
        this.deviceBizPropBean = deviceBizPropBean;
    }
    public String getProductId() {
        return productId;
    }
    public String getDevId() {
        return devId;
    }
    public void setProductRefBean(Object productRefBean) {
        this.productRefBean = productRefBean;
    }
    public void setProductStandardConfig(ProductStandardConfig productStandardConfig) {
        this.productStandardConfig = productStandardConfig;
    }
}
