/*
 * Completes a single-topic subscribe from TuyaMqttClient.subscribeTopic, adding the topic to the
 * client's subscribed set only after the broker confirms it; failures are only logged.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

class SubscribeListener implements IMqttActionListener {

    final TuyaMqttClient client;
    final String topic;

    SubscribeListener(final TuyaMqttClient client, final String topic) {
        this.client = client;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        // Adding the topic here, not at request time, keeps the set limited to confirmed
        // subscriptions.
        client.subscribedTopics.add(topic);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("TuyaMqttClient", "onFailure: 订阅主题失败 " + topic, exception);
    }
}
