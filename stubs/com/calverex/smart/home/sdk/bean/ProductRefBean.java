// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.ProductStandardConfig;

public class ProductRefBean {
    private String productId;
    private ProductStandardConfig standardConfig;
    public ProductStandardConfig getStandardConfig() {
        return standardConfig;
    }
    public String getProductId() {
        return productId;
    }
    public void setStandardConfig(ProductStandardConfig standardConfig) {
        this.standardConfig = standardConfig;
    }
}
