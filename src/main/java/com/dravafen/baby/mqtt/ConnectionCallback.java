/*
 * Receives events for the live connection: a lost connection becomes a status change, incoming
 * messages are decoded to strings and forwarded to the callback proxy, and delivery confirmations
 * are only logged.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttDeliveryToken;
import com.calverex.smart.mqttclient.mqttv3.MqttCallback;
import com.calverex.smart.mqttclient.mqttv3.MqttException;
import com.calverex.smart.mqttclient.mqttv3.MqttMessage;

class ConnectionCallback implements MqttCallback {

    final TuyaMqttClient client;

    ConnectionCallback(TuyaMqttClient client) {
        this.client = client;
    }

    @Override
    public void connectionLost(Throwable cause) {
        Log.e("TuyaMqttClient", "handle: mqtt 出现异常", cause);
        client.isConnecting = false;
        // A null cause reports status 2, and any non-null cause reports status 0.
        if (cause == null) {
            client.callbackProxy.onStatusChange(2);
        } else {
            client.callbackProxy.onStatusChange(0);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // The payload is decoded with the platform default charset, which on Android is UTF-8,
        // matching publishTopic's encoding.
        client.callbackProxy.onData(topic, new String(message.getPayload()));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        // getMessage can throw MqttException, which is logged here rather than propagated.
        try {
            Log.i("TuyaMqttClient", "deliveryComplete: 消息发送完成 " + token.getMessage());
        } catch (MqttException e) {
            Log.e("TuyaMqttClient", "deliveryComplete: 消息发送失败", e);
        }
    }

}
