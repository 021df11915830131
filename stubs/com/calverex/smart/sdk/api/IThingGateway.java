// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface IThingGateway {
    public default void registerSubDevListener(ISubDevListener p0) {
    }
    public default void unRegisterSubDevListener() {
    }
    public default void getSubDevList(IThingDataCallback<List<DeviceBean>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getSubDevList");
    }
}
