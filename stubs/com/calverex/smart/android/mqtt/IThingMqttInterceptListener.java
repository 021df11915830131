// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mqtt;

public interface IThingMqttInterceptListener {
    public default boolean onMessageIntercept(MqttMessageBean p0) {
        return false;
    }
    public default void onMessageReceived(MqttMessageBean p0) {
    }
}
