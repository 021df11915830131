/*
 * Logs the result of a single-topic unsubscribe issued by TuyaMqttClient.unsubscribeTopic, naming
 * the topic in each message; neither outcome touches the client's subscribed-topic set.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

class CancelSubscribeListener implements IMqttActionListener {

    final TuyaMqttClient client;
    /**
     * Kept only so the log lines can say which topic the result belongs to.
     */
    final String topic;

    CancelSubscribeListener(final TuyaMqttClient client, final String topic) {
        this.client = client;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Log.i("TuyaMqttClient", "onSuccess: 取消订阅主题成功 " + topic);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("TuyaMqttClient", "onFailure: 取消订阅主题失败 " + topic, exception);
    }
}
