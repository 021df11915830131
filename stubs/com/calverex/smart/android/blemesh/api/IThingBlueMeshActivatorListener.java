// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.blemesh.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingBlueMeshActivatorListener {
    public default void onSuccess(String p0, DeviceBean p1) {
    }
    public default void onError(String p0, String p1, String p2) {
    }
    public default void onFinish() {
    }
}
