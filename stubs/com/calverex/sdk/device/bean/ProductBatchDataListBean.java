// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.device.bean;

import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import java.util.List;

public class ProductBatchDataListBean {
    public List getProductRefBeans() {
        return null;
    }
    public List<ProductStandardConfig> getProductStandardConfigs() {
        return null;
    }
    public List<ProductPanelInfoBean> getProductPanelInfoBeans() {
        return null;
    }
    public void setProductRefBeans(List<ProductRefBean> p0) {
    }
    public void setProductStandardConfigs(List<ProductStandardConfig> p0) {
    }
    public void setProductPanelInfoBeans(List<ProductPanelInfoBean> p0) {
    }
}
