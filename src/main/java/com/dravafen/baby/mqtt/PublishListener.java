/*
 * Logs whether a publish started by TuyaMqttClient.publishTopic succeeded or failed, tagging each
 * line with the topic; it changes no client state.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

class PublishListener implements IMqttActionListener {

    final TuyaMqttClient client;
    /**
     * Used only to label the log messages.
     */
    final String topic;

    PublishListener(final TuyaMqttClient client, final String topic) {
        this.client = client;
        this.topic = topic;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Log.i("TuyaMqttClient", "onSuccess: 主题发布成功 " + topic);
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("TuyaMqttClient", "onFailure: 主题发布失败 " + topic, exception);
    }

}
