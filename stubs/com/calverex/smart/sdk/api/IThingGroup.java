// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingGroup {
    public default void unRegisterGroupListener() {
    }
    public default void onDestroy() {
    }
    public default void registerGroupListener(IGroupListener p0) {
    }
    public default void publishDps(String p0, IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "publishDps");
    }
    public default void dismissGroup(IResultCallback callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "dismissGroup");
    }
}
