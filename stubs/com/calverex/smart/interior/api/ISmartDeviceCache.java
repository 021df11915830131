// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import com.calverex.smart.sdk.bean.ThingSmartThingModel;
import java.util.ArrayList;
import java.util.List;

public interface ISmartDeviceCache {
    public default DeviceBean getDev(String p0) {
        return null;
    }
    public default void getDeviceBizPropBeanBatch(List<String> p0, IThingDataCallback<List<DeviceBizPropBean>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getDeviceBizPropBeanBatch");
    }
    public default void putProductRefList(ArrayList p0) {
    }
    public default void putStandardProductConfig(ArrayList p0) {
    }
    public default void putDeviceProductPanelInfoBean(Object p0, ProductPanelInfoBean p1) {
    }
    public default Object getProductRefBean(Object p0) {
        return null;
    }
    public default ProductStandardConfig getStandardProductConfig(Object p0) {
        return null;
    }
    public default DeviceBean getDev(Object p0) {
        return null;
    }
    public default ProductBean getProductBeanByVer(Object p0, Object p1) {
        return null;
    }
    public default void getThingModelWithProductId(Object p0, Object p1, IThingDataCallback<ThingSmartThingModel> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getThingModelWithProductId");
    }
    public default ProductPanelInfoBean getDeviceProductPanelInfoBeanByVer(Object p0, Object p1) {
        return null;
    }
    public default ProductPanelInfoBean getDeviceProductPanelInfoBeanLocalByVer(Object p0, Object p1) {
        return null;
    }
    public default void getProductPanelInfoBean(Object p0, Object p1, IThingDataCallback<ProductPanelInfoBean> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getProductPanelInfoBean");
    }
    public default ProductBean getProductBeanByVer(boolean p0, Object p1) {
        return null;
    }
}
