// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject.api;

import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface IRelationCache {
    public default List<DeviceBean> getDeviceListByGid(long p0) {
        return null;
    }
    public default List<BlueMeshBean> getMeshListByGid(long p0) {
        return null;
    }
    public default void onDestroy() {
    }
}
