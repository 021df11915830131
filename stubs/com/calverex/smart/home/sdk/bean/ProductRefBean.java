// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.ProductStandardConfig;

public class ProductRefBean {
    public ProductStandardConfig getStandardConfig() {
        return null;
    }
    public String getProductId() {
        return null;
    }
    public void setStandardConfig(Object p0) {
    }
}
