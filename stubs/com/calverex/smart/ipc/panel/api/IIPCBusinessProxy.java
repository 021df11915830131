// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

public interface IIPCBusinessProxy {
    public default boolean asyncRequest(ThingApiParams p0, Class p1, Business.ResultListener p2, String p3) {
        return false;
    }
    public default boolean asyncRequestArrayList(ThingApiParams p0, Class p1, Business.ResultListener p2, String p3) {
        return false;
    }
}
