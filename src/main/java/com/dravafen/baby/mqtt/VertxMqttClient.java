/*
 * Connects to an MQTT broker through a Vert.x MqttClient and relays incoming messages and
 * connection events to the inherited callbackProxy. Each public method first asks the superclass
 * to validate the request and returns early on rejection, and only then acts on the shared
 * mqttClient field. connect() creates the client lazily and attaches every handler, and
 * disconnect() nulls the field so the next connect() builds a fresh one. Subscriptions run inside
 * RxJava Observables so a failed broker reply can be re-run through retryWhen, and topics are
 * added to subscribedTopics only after the broker confirms them.
 */
package com.dravafen.baby.mqtt;

import android.util.Log;

import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.AppContext;

import io.netty.handler.codec.mqtt.MqttQoS;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.vertx.core.AsyncResult;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.dns.AddressResolverOptions;
import io.vertx.mqtt.MqttClient;
import io.vertx.mqtt.MqttClientOptions;
import io.vertx.mqtt.messages.MqttConnAckMessage;
import io.vertx.mqtt.messages.MqttPublishMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VertxMqttClient extends AbsMqttClient<MqttClient> {

    private static final String TAG = "VertxMqttClient";

    /**
     * Returns true once the connect request is issued, not once it succeeds; the outcome arrives
     * later through onConnectSuccess or onConnectError.
     */
    @Override
    public boolean connect(MqttConfig config) {
        boolean isValidConfig = super.connect(config);
        if (!isValidConfig) {
            return isValidConfig;
        }

        MqttClientOptions options = new MqttClientOptions();

        // The client id joins the user id, a random number from 0 to 499 and the boot timestamp,
        // so userId 42 with a draw of 137 gives "user_42_137_" followed by that timestamp. This
        // keeps two sessions of one user from sharing an id, which with a clean session would make
        // the broker drop the older connection.
        String suffix = "_" + AppContext.INSTANCE.getBootTimeStamp();
        // The connect timeout is 10 * 1000 = 10000 ms, and the client sends keep-alive pings on
        // its own.
        options.setUsername(config.getUsername()).setPassword(config.getPassword()).setCleanSession(true).setAutoKeepAlive(true).setClientId("user_" + config.getUserId() + "_" + new Random().nextInt(500) + suffix).setConnectTimeout(10 * 1000).setTcpKeepAlive(true).setReconnectAttempts(3);
        options.setAutoAck(true);

        // Public DNS resolvers used by the Vert.x instance
        VertxOptions vertxOptions = new VertxOptions();
        // The resolver gets six fixed server addresses rather than relying only on the device's
        // own DNS.
        AddressResolverOptions addressOptions = new AddressResolverOptions();
        addressOptions.addServer("8.8.8.8");
        addressOptions.addServer("8.8.4.4");
        addressOptions.addServer("208.67.222.222");
        addressOptions.addServer("208.67.220.220");
        addressOptions.addServer("223.5.5.5");
        addressOptions.addServer("223.6.6.6");
        // Event-loop threads blocked for more than 5 * 1000 = 5000 ms are reported.
        vertxOptions.setAddressResolverOptions(addressOptions).setBlockedThreadCheckInterval(5 * 1000);

        // The client and its Vert.x instance are created only when none exists, so a repeated
        // connect() reuses the existing client but attaches new handlers to it.
        if (mqttClient == null) {
            mqttClient = MqttClient.create(Vertx.vertx(vertxOptions), options);
        }

        mqttClient.publishHandler(new Handler<MqttPublishMessage>() {

            @Override
            public void handle(MqttPublishMessage mqttPublishMessage) {
                String topic = mqttPublishMessage.topicName();
                // Buffer.toString() decodes the payload as UTF-8.
                String data = mqttPublishMessage.payload().toString();
                Log.i(TAG, "onData: 收到mqtt消息,主题==> " + topic + " 数据==> " + data);
                callbackProxy.onData(topic, data);
            }
        }).connect(config.getPort(), config.getHost(), new Handler<AsyncResult<MqttConnAckMessage>>() {

            @Override
            public void handle(AsyncResult<MqttConnAckMessage> asyncResult) {
                // Cleared on success and on failure alike, so a new attempt is allowed either way.
                isConnecting = false;

                Log.i(TAG, "handle: 连接结果 " + asyncResult.succeeded() + ":" + mqttClient.clientId());
                if (asyncResult.succeeded()) {
                    Log.i(TAG, "handle: mqtt连接ack消息");
                    callbackProxy.onConnectSuccess();
                } else {
                    Log.e(TAG, "handle: mqtt连接失败 " + asyncResult.cause());
                    callbackProxy.onConnectError();
                }
            }
        }).exceptionHandler(new Handler<Throwable>() {
            @Override
            public void handle(Throwable throwable) {
                Log.e(TAG, "handle: mqtt 出现异常", throwable);

                isConnecting = false;
                // The status change is reported only while a client is still held, so an exception
                // arriving after disconnect() has nulled the field is only logged.
                if (mqttClient != null) {
                    callbackProxy.onStatusChange(0);
                }
            }
        }).pingResponseHandler(new Handler<Void>() {
            @Override
            public void handle(Void pong) {
                Log.i(TAG, "handle: mqtt心跳包响应");
            }
        }).closeHandler(new Handler<Void>() {
            @Override
            public void handle(Void aVoid) {
                Log.i(TAG, "handle: server close mqtt connection");

                isConnecting = false;
                callbackProxy.onStatusChange(3);
            }
        });

        return true;
    }

    @Override
    public boolean isConnected() {
        if (mqttClient == null) {
            return false;
        }
        return mqttClient.isConnected();
    }

    @Override
    public void disconnect() {
        super.disconnect();

        if (mqttClient != null) {
            // The close handler is removed first, so a disconnect we start ourselves reports
            // status 2 from the callback below and not status 3 from the server-close handler.
            mqttClient.closeHandler(null).disconnect(new Handler<AsyncResult<Void>>() {

                @Override
                public void handle(AsyncResult<Void> asyncResult) {
                    Log.i(TAG, "handle: 断开mqtt " + asyncResult.result());
                    // Nulled only after the broker round trip, so connect() builds a new client
                    // next time.
                    mqttClient = null;

                    callbackProxy.onStatusChange(2);
                }
            });
        }
    }

    @Override
    public boolean subscribeTopic(final String topic) {
        boolean isValid = super.subscribeTopic(topic);
        if (!isValid) {
            return false;
        }

        // Returns true even when not connected; nothing is sent and the topic is not recorded as
        // subscribed.
        if (mqttClient != null && mqttClient.isConnected()) {

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                    // Each time retryWhen resubscribes to the Observable, this subscribe request
                    // is sent to the broker again.
                    mqttClient.subscribe(topic, MqttQoS.AT_LEAST_ONCE.value(), new Handler<AsyncResult<Integer>>() {
                        @Override
                        public void handle(AsyncResult<Integer> asyncResult) {
                            Log.i(TAG, "mqtt订阅: " + asyncResult.succeeded() + ":" + topic);
                            if (asyncResult.succeeded()) {
                                subscribedTopics.add(topic);
                                // RxJava forbids null items, so a missing packet id is emitted as
                                // 0.
                                emitter.onNext(asyncResult.result() == null ? 0 : asyncResult.result());
                                emitter.onComplete();
                            } else {
                                emitter.onError(new RuntimeException("订阅主题失败 " + topic));
                            }
                        }
                    });

                }
            }).retryWhen(new RetryWhenFail(3, 1000)).subscribe();
        }

        return true;
    }

    @Override
    public List<String> subscribeTopics(List<String> topics) {
        final List<String> accepted = super.subscribeTopics(topics);
        if (accepted.isEmpty()) {
            return accepted;
        }

        if (mqttClient != null && mqttClient.isConnected()) {
            // Every accepted topic is requested at QoS 1 in a single SUBSCRIBE packet, so the
            // broker confirms or rejects them all together.
            final Map<String, Integer> qosMap = new HashMap<>();
            for (String topic : accepted) {
                qosMap.put(topic, MqttQoS.AT_LEAST_ONCE.value());
            }

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                    mqttClient.subscribe(qosMap, new Handler<AsyncResult<Integer>>() {
                        @Override
                        public void handle(AsyncResult<Integer> asyncResult) {
                            Log.i(TAG, "mqtt批量订阅: " + asyncResult.succeeded());

                            if (asyncResult.succeeded()) {
                                // The whole batch is recorded only when the combined request
                                // succeeds.
                                subscribedTopics.addAll(accepted);
                                emitter.onNext(asyncResult.result() == null ? 0 : asyncResult.result());
                                emitter.onComplete();
                            } else {
                                emitter.onError(new RuntimeException("批量订阅主题失败"));
                            }

                        }
                    });
                }
            }).retryWhen(new RetryWhenFail(3, 1000)).subscribe();
        } else {
            // Unlike subscribeTopic, this method returns an empty list when not connected, so
            // callers can tell that nothing was sent.
            accepted.clear();
            return accepted;
        }

        return accepted;
    }

    @Override
    public boolean publishTopic(final String topic, final String data) {
        boolean isValid = super.publishTopic(topic, data);
        if (!isValid) {
            return false;
        }

        if (mqttClient != null && mqttClient.isConnected()) {
            // Sent at QoS 1 with the duplicate and retain flags off; the broker's acknowledgement
            // is only logged, so a failed publish does not change the returned value.
            mqttClient.publish(topic, Buffer.buffer(data), MqttQoS.AT_LEAST_ONCE, false, false, new Handler<AsyncResult<Integer>>() {
                @Override
                public void handle(AsyncResult<Integer> integerAsyncResult) {
                    Log.i(TAG, "mqtt发布: " + integerAsyncResult.succeeded() + ":" + topic + ":" + data);
                }
            });
        }

        return true;
    }

    @Override
    public void unsubscribeTopic(final String topic) {
        super.unsubscribeTopic(topic);

        // The superclass bookkeeping above runs even when there is no client, but nothing is sent
        // to the broker.
        if (mqttClient == null) {
            return;
        }
        mqttClient.unsubscribe(topic, new Handler<AsyncResult<Integer>>() {
            @Override
            public void handle(AsyncResult<Integer> asyncResult) {
                Log.i(TAG, "handle: 注销订阅主题 " + topic + " " + asyncResult.succeeded());
            }
        });
    }

    @Override
    public void unsubscribeTopics(List<String> topics) {
        super.unsubscribeTopics(topics);

        if (mqttClient == null) {
            return;
        }
        // All topics are removed in one UNSUBSCRIBE request, and the result is only logged.
        mqttClient.unsubscribe(topics, new Handler<AsyncResult<Integer>>() {
            @Override
            public void handle(AsyncResult<Integer> asyncResult) {
                Log.i(TAG, "handle: 批量注销订阅主题 " + asyncResult.succeeded());
            }
        });
    }

}
