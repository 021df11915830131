// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.interceptor;

public interface IDeviceInterceptorManager {
    public default IDeviceSubFunctionInterceptListener getDeviceSubFunInterceptor() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IDeviceSubFunctionInterceptListener.class);
    }
    public default void registerDeviceSubFunInterceptor(IDeviceSubFunctionInterceptListener p0) {
    }
    public default void unregisterDeviceSubFunInterceptor() {
    }
}
