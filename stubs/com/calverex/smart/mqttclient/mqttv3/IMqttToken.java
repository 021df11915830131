// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

/** The state of one MQTT action. */
public interface IMqttToken {
    MqttException getException();
}
