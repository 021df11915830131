package com.dravafen.baby.mqtt;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Common contract for the MQTT backends; DravafenMqttClient picks one and delegates to it.
 */
public interface IMqtt {

    //是否已连接
    boolean isConnected();

    //连接服务器
    boolean connect(MqttConfig config);

    //释放服务器
    void disconnect();

    //订阅主题
    boolean subscribeTopic(String topic);

    //订阅主题
    List<String> subscribeTopics(List<String> topics);

    //取消订阅主题
    void unsubscribeTopics(List<String> topics);

    //取消订阅主题
    void unsubscribeTopic(String topic);

    //发布到主题上面
    boolean publishTopic(String topic, String text);

    void registerMqttCallback(MqttCallback mqttCallback);

    void unRegisterMqttCallback(MqttCallback mqttCallback);

    void setInterceptor(IMqttInterceptor interceptor);

    /**
     * 获取所有回调
     */
    List<WeakReference<MqttCallback>> getCallbacks();

    interface MqttCallback {

        /**
         * Codes 0 and 3 count as unexpected loss and make AbsMqttClient schedule a reconnect; 1
         * and 2 cancel pending ones.
         */
        int STATUS_CONNECT_EXCEPTION = 0;
        int STATUS_ONLINE = 1;
        int STATUS_DISCONNECT_MANUAL = 2;
        int STATUS_SERVER_CLOSE = 3;

        //分发信息
        void onData(String topic, String message);

        //开始连接
        void onConnectStart();

        //mqtt重连状态
        void onReconnectError();

        //连接错误
        void onConnectError();

        //连接成功
        void onConnectSuccess();

        //当mqtt连接状态改变的时候
        void onStatusChange(int status);
    }

}
