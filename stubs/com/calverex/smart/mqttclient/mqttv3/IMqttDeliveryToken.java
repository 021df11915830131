// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

/** The state of one published message. */
public interface IMqttDeliveryToken extends IMqttToken {
    MqttMessage getMessage() throws MqttException;
}
