/*
 * Wraps an Android MQTT client behind AbsMqttClient: each operation first asks the superclass
 * whether to proceed, then makes an asynchronous call whose result lands in one of the listener
 * classes. connect must run first; it builds the client, attaches ConnectionCallback and starts
 * ConnectListener. Those listeners share isConnecting, callbackProxy and subscribedTopics with
 * this class.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DeviceIdUtil;
import com.calverex.smart.mqtt.MqttAndroidClient;
import com.calverex.smart.mqttclient.mqttv3.MqttConnectOptions;
import com.calverex.smart.mqttclient.mqttv3.MqttException;
import com.calverex.smart.mqttclient.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TuyaMqttClient extends AbsMqttClient<MqttAndroidClient> {

    private static final String TAG = "TuyaMqttClient";

    @Override
    public boolean connect(MqttConfig config) {
        if (!super.connect(config)) {
            return false;
        }
        // Combines the user id with the device id; for example, user 42 gives user_42_ followed by
        // the device id, so the same user on another device gets a different id.
        String clientId = "user_" + config.getUserId() + "_" + DeviceIdUtil.getDeviceId(AppContext.INSTANCE.getAppContext());
        String host = "tcp://" + config.getHost() + ":" + config.getPort();
        String username = config.getUsername();
        String password = config.getPassword();

        mqttClient = new MqttAndroidClient(config.getContext(), host, clientId, new MemoryPersistence());
        mqttClient.setCallback(new ConnectionCallback(this));

        MqttConnectOptions options = new MqttConnectOptions();
        // MQTT 3.1.1
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // With a clean session the broker keeps no subscriptions from earlier connections; the
        // timeout is 10 seconds and the keep-alive 60 seconds.
        options.setCleanSession(true);
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(60);
        options.setUserName(username);
        options.setPassword(password.toCharArray());

        try {
            // The result reaches ConnectListener later; a synchronous MqttException is reported
            // like a failed attempt, and true is still returned.
            mqttClient.connect(options, null, new ConnectListener(this));
        } catch (MqttException e) {
            Log.e(TAG, "doClientConnection: mqtt连接报错", e);
            isConnecting = false;
            callbackProxy.onConnectError();
        }

        return true;
    }

    @Override
    public boolean isConnected() {
        return mqttClient == null ? false : mqttClient.isConnected();
    }

    @Override
    public void disconnect() {
        super.disconnect();

        if (mqttClient != null) {
            // Tear-down happens only while connected, and the callback is removed first so no
            // further events reach ConnectionCallback.
            if (mqttClient.isConnected()) {
                mqttClient.setCallback(null);
                mqttClient.close();
                mqttClient = null;
            }
        }
    }

    @Override
    public boolean subscribeTopic(String topic) {
        if (!super.subscribeTopic(topic)) {
            return false;
        }

        // While disconnected, nothing is sent but true is still returned.
        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                mqttClient.subscribe(topic, 1, null, new SubscribeListener(this, topic));
            } catch (MqttException e) {
                Log.e(TAG, "subscribeTopic: 订阅主题报错 " + topic, e);
            }
        }

        return true;
    }

    @Override
    public List<String> subscribeTopics(List<String> topics) {
        List<String> filter = super.subscribeTopics(topics);
        if (filter.isEmpty()) {
            return filter;
        }

        if (mqttClient != null && mqttClient.isConnected()) {
            // Every topic is requested at QoS 1, so 3 topics give {1, 1, 1}.
            int[] qoss = new int[filter.size()];
            for (int i = 0; i < filter.size(); i++) {
                qoss[i] = 1;
            }
            try {
                mqttClient.subscribe(filter.toArray(new String[0]), qoss, null, new BatchSubscribeListener(this, filter));
            } catch (MqttException e) {
                Log.e(TAG, "subscribeTopics: 批量订阅主题报错", e);
                return new ArrayList<>();
            }
        } else {
            // Clearing the list makes the method return an empty list whenever no request was
            // sent.
            filter.clear();
        }

        return filter;
    }

    @Override
    public void unsubscribeTopic(String topic) {
        super.unsubscribeTopic(topic);
        // Unlike subscribe, there is no connected check here; only a missing client skips the
        // call.
        if (mqttClient == null) {
            return;
        }
        try {
            mqttClient.unsubscribe(topic, null, new CancelSubscribeListener(this, topic));
        } catch (MqttException e) {
            Log.e(TAG, "unsubscribeTopic: 注销订阅主题 " + topic + " 失败", e);
        }
    }

    @Override
    public void unsubscribeTopics(List<String> topics) {
        super.unsubscribeTopics(topics);
        if (mqttClient == null) {
            return;
        }
        try {
            mqttClient.unsubscribe(topics.toArray(new String[0]), null, new BatchCancelListener(this));
        } catch (MqttException e) {
            Log.e(TAG, "unsubscribeTopic: 批量注销订阅主题失败", e);
        }
    }

    @Override
    public boolean publishTopic(String topic, String data) {
        if (!super.publishTopic(topic, data)) {
            return false;
        }

        if (mqttClient != null && mqttClient.isConnected()) {
            try {
                // The text is sent as UTF-8 at QoS 1 without the retained flag.
                mqttClient.publish(topic, data.getBytes(StandardCharsets.UTF_8), 1, false, null, new PublishListener(this, topic));
            } catch (MqttException e) {
                Log.e(TAG, "onFailure: 主题发布失败 " + topic, e);
            }
        }

        return true;
    }
}
