// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingDevActivatorListener {
    public default void onActiveSuccess(DeviceBean p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
