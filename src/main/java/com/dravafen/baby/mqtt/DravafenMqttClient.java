/*
 * Process-wide singleton facade over one IMqtt backend, chosen by Android version when the
 * singleton is built. Most calls are delegated directly. Subscribe, unsubscribe and publish calls
 * are forwarded only while the backend reports a connection, and otherwise return false, an empty
 * list or nothing. Connect, disconnect and callback registration pass through regardless of state.
 */
package com.dravafen.baby.mqtt;

import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DravafenMqttClient implements IMqtt {

    private static final String TAG = "DravafenMqttClient";

    private final IMqtt mqttClient;

    private DravafenMqttClient() {
        // API level 25 and below use one backend class and later levels use the other; the choice
        // is made once, in this constructor.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            mqttClient = new TuyaMqttClient();
        } else {
            mqttClient = new VertxMqttClient();
        }
    }

    @Override
    public boolean isConnected() {
        return mqttClient.isConnected();
    }

    @Override
    public boolean connect(MqttConfig config) {
        return mqttClient.connect(config);
    }

    @Override
    public void disconnect() {
        mqttClient.disconnect();
    }

    @Override
    public boolean subscribeTopic(String topic) {
        if (mqttClient.isConnected()) {
            return mqttClient.subscribeTopic(topic);
        }
        return false;
    }

    @Override
    public List<String> subscribeTopics(List<String> topics) {
        if (mqttClient.isConnected()) {
            return mqttClient.subscribeTopics(topics);
        }
        // Returns a fresh empty list when offline, so callers see that nothing was subscribed.
        return new ArrayList<>();
    }

    @Override
    public void unsubscribeTopics(List<String> topics) {
        if (isConnected()) {
            mqttClient.unsubscribeTopics(topics);
        }
    }

    @Override
    public void unsubscribeTopic(String topic) {
        if (isConnected()) {
            mqttClient.unsubscribeTopic(topic);
        }
    }

    @Override
    public boolean publishTopic(String topic, String message) {
        if (isConnected()) {
            return mqttClient.publishTopic(topic, message);
        }

        return false;
    }

    @Override
    public void registerMqttCallback(MqttCallback mqttCallback) {
        mqttClient.registerMqttCallback(mqttCallback);
    }

    @Override
    public void unRegisterMqttCallback(MqttCallback mqttCallback) {
        mqttClient.unRegisterMqttCallback(mqttCallback);
    }

    @Override
    public void setInterceptor(IMqttInterceptor interceptor) {
        mqttClient.setInterceptor(interceptor);
    }

    @Override
    public List<WeakReference<MqttCallback>> getCallbacks() {
        return mqttClient.getCallbacks();
    }

    /**
     * Holder idiom: the instance is created when getInstance() first touches Holder, and class
     * initialisation makes this happen only once.
     */
    private static class Holder {
        private static final DravafenMqttClient instance = new DravafenMqttClient();
    }

    public static DravafenMqttClient getInstance() {
        return Holder.instance;
    }

    /**
     * Exposes the backend itself for callers that need it directly; calls made through it skip
     * this facade's connection checks.
     */
    public IMqtt getMqttClient() {
        return mqttClient;
    }
}
