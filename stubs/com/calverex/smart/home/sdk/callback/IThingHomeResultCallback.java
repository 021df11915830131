// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.HomeBean;

public interface IThingHomeResultCallback {
    public default void onSuccess(HomeBean p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
