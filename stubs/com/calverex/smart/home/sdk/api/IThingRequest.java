// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import java.util.Map;

public interface IThingRequest {
    public default void requestWithApiName(String p0, String p1, Map p2, Class<String> p3, IThingDataCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "requestWithApiName");
    }
}
