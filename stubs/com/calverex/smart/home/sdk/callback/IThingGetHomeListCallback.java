// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.HomeBean;
import java.util.List;

public interface IThingGetHomeListCallback {
    public default void onSuccess(List<HomeBean> p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
