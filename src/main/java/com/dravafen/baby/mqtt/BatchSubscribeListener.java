/*
 * Completes a bulk subscribe from TuyaMqttClient.subscribeTopics: once the broker acknowledges it,
 * every requested topic is recorded in the client's subscribed set, and a failure is only logged.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

import java.util.List;

class BatchSubscribeListener implements IMqttActionListener {

    final TuyaMqttClient client;
    /**
     * This is the same list object that subscribeTopics returns, so its contents at
     * acknowledgement time are what get recorded.
     */
    final List filter;

    BatchSubscribeListener(final TuyaMqttClient client, final List filter) {
        this.client = client;
        this.filter = filter;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Log.i("TuyaMqttClient", "onSuccess: 批量订阅主题成功");
        client.subscribedTopics.addAll(filter);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("TuyaMqttClient", "onFailure: 批量订阅主题失败", exception);
    }

}
