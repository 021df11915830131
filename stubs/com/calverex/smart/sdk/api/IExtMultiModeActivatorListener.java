// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;

public interface IExtMultiModeActivatorListener extends IMultiModeActivatorListener {
    public default void onSuccess(DeviceBean p0) {
    }
    public default void onFailure(int p0, String p1, Object p2) {
    }
    public default void onActivatorStatePauseCallback(PauseStateData p0) {
    }
}
