// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingSmartBroadbandActivator {
    public default void startActivator(Object p0) {
    }
    public default void stopActivator() {
    }
}
