/*
 * Hook that sees incoming data and connection success first; returning true stops normal listener
 * delivery.
 */
package com.dravafen.baby.mqtt;

public interface IMqttInterceptor {

    boolean onData(String topic, String message);

    boolean onMqttConnectSuccess();

}
