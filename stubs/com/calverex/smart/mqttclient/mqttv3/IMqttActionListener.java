// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

public interface IMqttActionListener {
    public default void onSuccess(IMqttToken p0) {
    }
    public default void onFailure(IMqttToken p0, Throwable p1) {
    }
}
