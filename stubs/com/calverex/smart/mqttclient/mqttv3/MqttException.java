// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqttclient.mqttv3;

/** Failure of an MQTT action, with its reason code. */
public class MqttException extends RuntimeException {
    public static final short REASON_CODE_CLIENT_NOT_CONNECTED = 32104;

    private final int reasonCode;

    public MqttException(int reasonCode) {
        super("MQTT reason code " + reasonCode);
        this.reasonCode = reasonCode;
    }

    public MqttException(int reasonCode, String message) {
        super(message);
        this.reasonCode = reasonCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }
}
