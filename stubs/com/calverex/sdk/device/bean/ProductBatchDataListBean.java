// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.device.bean;

import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import java.util.List;

public class ProductBatchDataListBean {
    private List<ProductPanelInfoBean> productPanelInfoBeans;
    private List productRefBeans;
    private List<ProductStandardConfig> productStandardConfigs;
    public List getProductRefBeans() {
        return productRefBeans;
    }
    public List<ProductStandardConfig> getProductStandardConfigs() {
        return productStandardConfigs;
    }
    public List<ProductPanelInfoBean> getProductPanelInfoBeans() {
        return productPanelInfoBeans;
    }
    public void setProductRefBeans(List productRefBeans) {
        this.productRefBeans = productRefBeans;
    }
    public void setProductStandardConfigs(List<ProductStandardConfig> productStandardConfigs) {
        this.productStandardConfigs = productStandardConfigs;
    }
    public void setProductPanelInfoBeans(List<ProductPanelInfoBean> productPanelInfoBeans) {
        this.productPanelInfoBeans = productPanelInfoBeans;
    }
}
