/*
 * Shared base for the MQTT backends. It tracks subscribed topics, throttles repeat publishes,
 * passes connection and data events to weakly held listeners, and drives reconnection with a
 * growing delay. Events raised internally go through callbackProxy, which
 * CallbackInvocationHandler routes back into this object's own MqttCallback methods on the main
 * thread; those methods then notify each live listener. Reconnect timing lives in one main-thread
 * Handler: error and server-close events schedule MSG_RECONNECT_MQTT, while success, disconnect()
 * and network loss cancel it. connect() here only decides whether an attempt may start and returns
 * true when it may; the MC client is held for subclasses.
 */
package com.dravafen.baby.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThreadUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsMqttClient<MC> implements IMqtt, IMqtt.MqttCallback, NetworkUtil.NetworkStatusListener {

    private static final String TAG = "AbsMqttClient";

    protected MqttConfig config;
    /**
     * Set by connect() when it lets an attempt through; while it is true, further connect() calls
     * return false.
     */
    protected volatile boolean isConnecting = false;
    /**
     * Set by disconnect() and cleared when connect() lets an attempt through; while it is true, a
     * returning network does not schedule a reconnect.
     */
    private volatile boolean manuallyDisconnected = false;
    protected IMqttInterceptor interceptor;
    //私有mqtt客户端
    protected MC mqttClient;
    /**
     * Delay in ms before the next reconnect. It starts at 5000, grows after each retry, and is
     * reset to 5000 on success, when reconnecting gives up, and on network loss.
     */
    private int reconnectInterval = 5000;
    private static final int RECONNECTION_INTERVAL_MAX = 120000;

    protected static final int MSG_RECONNECT_MQTT = 0xFF01;

    /**
     * Proxy over MqttCallback: any call on it runs the same method on this client, directly on the
     * main thread or posted there from other threads, so listeners are notified on the main
     * thread.
     */
    protected final IMqtt.MqttCallback callbackProxy = (IMqtt.MqttCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IMqtt.MqttCallback.class}, new CallbackInvocationHandler(this));
    /**
     * Listeners are held weakly so registering does not keep them alive, and cleared references
     * are skipped during dispatch; the copy-on-write list allows removal while another loop
     * iterates.
     */
    final List<WeakReference<MqttCallback>> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Topics counted as subscribed in the current session; connect() and disconnect() both clear
     * it.
     */
    protected final Set<String> subscribedTopics = new HashSet<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RECONNECT_MQTT) {
                // Once the delay has reached the 120000 ms cap, the next tick gives up and reports
                // onReconnectError instead of connecting. Otherwise it retries and adds 10000 ms
                // times a random factor in [0.5, 1.5) before rescheduling. For example, 5000 with
                // a factor of 1.0 gives 15000. Since each step adds 5000 to 15000 ms, the cap is
                // reached after about 8 to 23 retries.
                if (reconnectInterval == RECONNECTION_INTERVAL_MAX) {
                    callbackProxy.onReconnectError();
                } else {
                    connect(config);
                    float random = (float) (0.5 + Math.random() * 1.0);
                    reconnectInterval = (int) (reconnectInterval + 10 * 1000 * random);
                    reconnectInterval = Math.min(reconnectInterval, RECONNECTION_INTERVAL_MAX);
                    sendEmptyMessageDelayed(MSG_RECONNECT_MQTT, reconnectInterval);
                }
            }
        }
    };

    protected AbsMqttClient() {
        // Registers for network changes so that onNetworkStatus can start or stop reconnect
        // scheduling; every instance registers as it is built.
        NetworkUtil.getInstance().registerNetworkListener(this);
    }

    @Override
    public void onData(String s, String data) {
        // Empty payloads are dropped before the interceptor or any listener sees them.
        if (StringUtil.isEmpty(data)) {
            return;
        }
        // An interceptor that returns true consumes the message, and no listener receives it.
        if (interceptor != null) {
            if (interceptor.onData(s, data)) {
                return;
            }
        }
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onData(s, data);
            }
        }
    }

    @Override
    public void onConnectStart() {
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onConnectStart();
            }
        }
    }

    @Override
    public void onConnectError() {
        // Replaces any pending retry with one after the current delay, so repeated errors leave at
        // most one retry queued.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_MQTT, reconnectInterval);
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onConnectError();
            }
        }
    }

    @Override
    public void onConnectSuccess() {
        // Success cancels pending retries and restores the 5000 ms delay before the interceptor
        // runs, so the reset holds even when the interceptor returns true and listeners are not
        // told.
        mainHandler.removeCallbacksAndMessages(null);
        reconnectInterval = 5000;
        if (interceptor != null) {
            if (interceptor.onMqttConnectSuccess()) {
                return;
            }
        }
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onConnectSuccess();
            }
        }

    }

    @Override
    public void onStatusChange(int state) {
        //如果非人为断开连接,尝试重连
        if (state == STATUS_CONNECT_EXCEPTION || state == STATUS_SERVER_CLOSE) {
            mainHandler.removeCallbacksAndMessages(null);
            //开启重连
            mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_MQTT, reconnectInterval);
        } else {
            // Any other status, such as online or manual disconnect, only cancels pending retries.
            mainHandler.removeCallbacksAndMessages(null);
        }
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onStatusChange(state);
            }
        }
    }

    @Override
    public boolean connect(MqttConfig config) {
        // The checks run in order: with no network it cancels pending retries and refuses, with a
        // client already connected it refuses, and with an attempt already in progress it refuses.
        // Only a request that passes all three stores config, clears the manual-disconnect mark
        // and the topic set, and returns true.
        if (!NetworkUtil.getInstance().isNetworkAvailable(config.getContext())) {
            Log.i(TAG, "connect: 网络不可用,取消mqtt连接");
            //没有网络移除所有重连事件
            mainHandler.removeCallbacksAndMessages(null);
            return false;
        }
        if (mqttClient != null && isConnected()) {
            //mqtt已连接.不要在尝试连接
            return false;
        }
        if (isConnecting) {
            //正在连接,忽略本次请求
            return false;
        }
        this.config = config;
        manuallyDisconnected = false;
        isConnecting = true;
        // A new session starts with no topics, so subscribeTopics treats every topic as new again.
        subscribedTopics.clear();
        // Sent through the proxy, so listeners hear onConnectStart on the main thread whichever
        // thread called connect.
        callbackProxy.onConnectStart();
        return true;
    }

    @Override
    public void disconnect() {
        //取消所有重连
        manuallyDisconnected = true;
        mainHandler.removeCallbacksAndMessages(null);
        //取消所有主题
        if (isConnected()) {
            // Passes a copy because unsubscribeTopics removes entries from subscribedTopics while
            // it walks its argument.
            unsubscribeTopics(new ArrayList<>(subscribedTopics));
        }
        subscribedTopics.clear();
        //清空所有回调
        if (ThreadUtil.isMainThread()) {
            callbacks.clear();
        } else {
            // Clearing is posted to the main thread, where registrations also run, so it comes
            // after any registration already posted there.
            new Handler(Looper.getMainLooper()).post(callbacks::clear);
        }
    }

    @Override
    public boolean subscribeTopic(String topic) {
        // Reports whether the topic is not yet recorded; it does not add the topic, so the set
        // stays unchanged.
        return !subscribedTopics.contains(topic);
    }

    @Override
    public List<String> subscribeTopics(List<String> topics) {
        // Returns only the topics newly added to the set. With {a} recorded, the input [a, b, b]
        // adds and returns [b].
        List<String> result = new ArrayList<>();
        for (String topic : topics) {
            if (subscribedTopics.add(topic)) {
                result.add(topic);
            }
        }
        return result;
    }

    @Override
    public void unsubscribeTopic(String topic) {
        subscribedTopics.remove(topic);
    }

    @Override
    public void unsubscribeTopics(List<String> topics) {
        for (String topic : topics) {
            subscribedTopics.remove(topic);
        }
    }

    public final Map<String, Long> publishTopicAndTime = new HashMap<>();

    @Override
    public boolean publishTopic(String topic, String text) {
        // Throttles identical publishes. The key is the MD5 of topic plus text, and a repeat less
        // than 3000 ms after the last accepted one returns false. A rejected call keeps the old
        // time, so a call at 1000 is accepted, one at 2500 is rejected and one at 4500 is
        // accepted. A negative gap, as after the clock steps back, is accepted.
        String md5 = StringUtil.md5((topic + text).getBytes());
        Long lastTime = publishTopicAndTime.get(md5);
        if (lastTime == null) {
            //第一次直接放行
            publishTopicAndTime.put(md5, System.currentTimeMillis());
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long space = currentTime - lastTime;
        if (space < 3000 && space >= 0) {
            return false;
        }
        publishTopicAndTime.put(md5, currentTime);
        return true;
    }

    @Override
    public void registerMqttCallback(final MqttCallback mqttCallback) {
        // Registration runs on the main thread and is posted there when called from another
        // thread, so the list is only changed from one thread.
        if (ThreadUtil.isMainThread()) {
            realRegCallback(mqttCallback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> realRegCallback(mqttCallback));
        }
    }

    private void realRegCallback(MqttCallback mqttCallback) {
        // Skips duplicates by identity and ignores references whose listener has been collected.
        boolean isExistList = false;
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            if (callbackWeakReference.get() == null) {
                continue;
            }
            if (callbackWeakReference.get() == mqttCallback) {
                isExistList = true;
                break;
            }
        }
        if (!isExistList) {
            callbacks.add(new WeakReference<>(mqttCallback));
        }
    }

    @Override
    public void unRegisterMqttCallback(final MqttCallback mqttCallback) {
        if (ThreadUtil.isMainThread()) {
            realUnRegCallback(mqttCallback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> realUnRegCallback(mqttCallback));
        }
    }

    private void realUnRegCallback(MqttCallback mqttCallback) {
        // Only the first matching reference is cleared and removed.
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            if (callbackWeakReference.get() != null && callbackWeakReference.get() == mqttCallback) {
                callbackWeakReference.clear();
                callbacks.remove(callbackWeakReference);
                break;
            }
        }
    }

    @Override
    public void onReconnectError() {
        // Giving up cancels any retry and restores the 5000 ms delay for the next round.
        mainHandler.removeCallbacksAndMessages(null);
        reconnectInterval = 5000;
        for (WeakReference<MqttCallback> callbackWeakReference : callbacks) {
            MqttCallback mqttCallback = callbackWeakReference.get();
            if (mqttCallback != null) {
                mqttCallback.onReconnectError();
            }
        }
    }

    @Override
    public void onNetworkStatus(boolean connected) {
        // A returning network schedules one retry after the current delay instead of connecting at
        // once.
        if (connected) {
            // config is set once connect() has got past its checks; without it there is nothing to
            // reconnect with. A deliberate disconnect() is not undone by a returning network.
            if (!isConnected() && config != null && !manuallyDisconnected) {
                //连接mqtt
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_MQTT, reconnectInterval);
            }
        } else {
            // Losing the network cancels retries and resets the delay, so the next round starts
            // again at 5000 ms.
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                reconnectInterval = 5000;
            }
        }
    }

    @Override
    public void setInterceptor(IMqttInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public List<WeakReference<MqttCallback>> getCallbacks() {
        // Returns the live list, not a copy, so changes made through it affect dispatch.
        return callbacks;
    }
}
