// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

public interface IThingHomePatch {
    public default void getDeviceBizPropList(Object p0) {
    }
    public default void clear() {
    }
    public default void onDestroy() {
    }
}
