// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface IThingHomeDataManager {
    public default HomeBean getHomeBean(long p0) {
        return null;
    }
    public default DeviceBean getDeviceBean(String p0) {
        return null;
    }
    public default void queryDev(String p0, IThingDataCallback<DeviceBean> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryDev");
    }
    public default List<DeviceBean> getHomeDeviceList(Object p0) {
        return null;
    }
    public default List<DeviceBean> getGroupDeviceList(Object p0) {
        return null;
    }
    public default boolean hasHomeCacheData(Object p0) {
        return false;
    }
    public default boolean isHomeAdmin(Object p0) {
        return false;
    }
    public default int getHomeRole(Object p0) {
        return 0;
    }
}
