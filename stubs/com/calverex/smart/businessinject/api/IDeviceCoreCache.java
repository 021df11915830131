// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject.api;

import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;
import java.util.List;

public interface IDeviceCoreCache {
    public default IThingGroup getThingGroup(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingGroup.class);
    }
    public default ProductStandardConfig getStandardProductConfig(String p0) {
        return null;
    }
    public default ProductBean getProductBean(String p0) {
        return null;
    }
    public default DeviceBean getDeviceBean(String p0) {
        return null;
    }
    public default GroupBean getGroupBean(long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(GroupBean.class);
    }
    public default GroupBean getGroupBean(Long p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(GroupBean.class);
    }
    public default List<DeviceBean> getGroupDeviceList(long p0) {
        return null;
    }
}
