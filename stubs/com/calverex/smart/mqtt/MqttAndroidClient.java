// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.mqttclient.mqttv3.IMqttActionListener;
import com.calverex.smart.mqttclient.mqttv3.IMqttToken;
import com.calverex.smart.mqttclient.mqttv3.MqttCallback;
import com.calverex.smart.mqttclient.mqttv3.MqttConnectOptions;
import com.calverex.smart.mqttclient.mqttv3.MqttException;
import com.calverex.smart.mqttclient.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client of the SDK. The stand-in opens no connection: it has no broker to reach, so connect
 * and every later action end in onFailure (client not connected), told on the main thread.
 */
public class MqttAndroidClient {
    private final Context context;
    private final String serverUri;
    private final String clientId;
    private MqttCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MqttAndroidClient(Context context, String serverUri, String clientId, MemoryPersistence persistence) {
        this.context = context;
        this.serverUri = serverUri;
        this.clientId = clientId;
    }

    /**
     * Kept but never called in this stub, whereas Paho's client passes it lost connections and
     * arriving messages.
     */
    public void setCallback(MqttCallback callback) {
        this.callback = callback;
    }

    /**
     * Always false in this stub, whereas Paho's client reports true once a connection is up.
     */
    public boolean isConnected() {
        return false;
    }

    private IMqttToken fail(IMqttActionListener listener) {
        MqttException error = new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED, "no broker: " + serverUri);
        IMqttToken token = () -> error;
        if (listener != null) {
            handler.post(() -> listener.onFailure(token, error));
        }
        return token;
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public IMqttToken unsubscribe(String[] topics, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public IMqttToken publish(String topic, byte[] payload, int qos, boolean retained, Object userContext, IMqttActionListener listener) {
        return fail(listener);
    }

    public void close() {
        callback = null;
    }
}
