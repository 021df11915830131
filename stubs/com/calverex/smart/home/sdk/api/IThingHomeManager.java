// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import java.util.List;

public interface IThingHomeManager {
    public default void queryHomeList(IThingGetHomeListCallback p0) {
    }
    public default void createHome(String p0, double p1, double p2, String p3, List<String> p4, IThingHomeResultCallback p5) {
    }
}
