// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public interface IThingHome {
    /** The stand-in cloud pushes no device or group status of a home. */
    public default void registerHomeStatusListener(IThingHomeStatusListener p0) {
    }
    public default void unRegisterHomeStatusListener(IThingHomeStatusListener p0) {
    }
    public default void getHomeDetail(IThingHomeResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "getHomeDetail");
    }
    public default void unSubscribeTopics(List<String> p0) {
    }
    public default void dismissHome(IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "dismissHome");
    }
    public default void onDestroy() {
    }
}
