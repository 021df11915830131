// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public interface IThingConnectDeviceCallback {
    public default void onFound(boolean p0, MatterDeviceTypeEnum p1) {
    }
    public default void onConnected(ConnectResult p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
