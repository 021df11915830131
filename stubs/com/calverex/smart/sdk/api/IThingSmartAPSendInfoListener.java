// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;

public interface IThingSmartAPSendInfoListener extends IThingSmartActivatorListener {
    public default void onStep(String p0, Object p1) {
    }
    public default void onError(String p0, String p1) {
    }
    public default void onActiveSuccess(DeviceBean p0) {
    }
    public default void onActivatorStatePauseCallback(PauseStateData p0) {
    }
    public default void didPassWIFIToSecurityLevelDeviceWithUUID(int p0, String p1) {
    }
}
