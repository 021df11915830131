/*
 * Receives the outcome of the bulk unsubscribe started by TuyaMqttClient.unsubscribeTopics and
 * only writes it to the log, so neither success nor failure changes any client state.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

class BatchCancelListener implements IMqttActionListener {

    final TuyaMqttClient client;

    BatchCancelListener(final TuyaMqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        Log.i("TuyaMqttClient", "onSuccess: 批量注销订阅主题成功");
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        Log.e("TuyaMqttClient", "unsubscribeTopic: 批量注销订阅主题失败", exception);
    }

}
