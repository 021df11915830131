// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

public interface MqttCallback {
    public default void connectionLost(Throwable p0) {
    }
    public default void messageArrived(String p0, MqttMessage p1) {
    }
    public default void deliveryComplete(IMqttDeliveryToken p0) {
    }
}
