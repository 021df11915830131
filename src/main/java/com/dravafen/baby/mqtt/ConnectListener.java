/*
 * Handles the asynchronous result of TuyaMqttClient.connect: both outcomes clear the client's
 * isConnecting flag, then report success or error through the client's callback proxy.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;

class ConnectListener implements IMqttActionListener {

    final TuyaMqttClient client;

    ConnectListener(TuyaMqttClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        client.isConnecting = false;
        Log.i("TuyaMqttClient", "handle: mqtt连接成功 ");
        client.callbackProxy.onConnectSuccess();
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        client.isConnecting = false;
        // The token's exception supplies the reason code; when it has none, a fixed unknown-code
        // text is logged instead.
        Log.e("TuyaMqttClient", "handle: mqtt连接失败 "
                + (asyncActionToken.getException() == null ? "code未知" : asyncActionToken.getException().getReasonCode()));
        client.callbackProxy.onConnectError();
    }

}
