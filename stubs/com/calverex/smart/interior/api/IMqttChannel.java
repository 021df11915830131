// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.mqtt.IThingMqttInterceptListener;

public interface IMqttChannel {
    public default void registerMqttRetainChannelListener(IThingMqttInterceptListener p0) {
    }
    public default void unRegisterMqttRetainChannelListener(IThingMqttInterceptListener p0) {
    }
}
