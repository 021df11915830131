/*
 * Runs the app's MQTT client end to end against the broker the backend reports. The first test
 * registers and logs in a new account over the REST API and copies the mqtt/info answer into an
 * MqttConfig. It then connects DravafenMqttClient and subscribes to a station's topics. A separate
 * Vert.x client then publishes a temperature and humidity message that must reach the station
 * callback. The second test connects, closes the client through MqttUtil, and checks that a
 * network-down then network-up signal does not bring the connection back.
 */
package com.dravafen.baby.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.mqtt.MqttClient;

/** The app's MQTT client on the broker that mqtt/info names, and a station publishing there as one does. */
@RunWith(RobolectricTestRunner.class)
public class StationMqttTest {

    /**
     * Sends the call through NetWorks' common pipeline and blocks for its first item, so each REST
     * step finishes before the next one starts.
     */
    private static <T> T result(Observable<T> call) {
        return NetWorks.getInstance().commonSendRequest(call).blockingFirst();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), and idles the main looper each round
     * so callbacks posted there run. The final assert fails if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void mainThreadAsBefore() {
        // Restores RxAndroid's default main-thread scheduler so later tests do not inherit the
        // trampoline override.
        RxAndroidPlugins.reset();
    }

    @Test
    public void aStationsTemperatureAndHumidityPublishedOnTheBrokerReachTheStationScreen() throws Exception {
        Backend backend = Backend.start();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        IServerAPI calls = ServiceManager.getInstance().getService(IServerAPI.class);
        // The nanoTime suffix gives each run its own address, so repeated runs against the same
        // backend never reuse one.
        String email = "station" + System.nanoTime() + "@example.org";
        Map<String, String> p = new HashMap<>();
        p.put("email", email);
        p.put("type", "0");
        // sendCode comes first so the backend has a mailed code, which mailedCode reads back for
        // the register call.
        result(calls.sendCode(p));
        p.put("user_code", "secret1");
        p.put("user_code_confirmation", "secret1");
        p.put("code", backend.mailedCode(email));
        result(calls.register(p));
        p.put("username", email);
        UserInfo user = result(calls.login(p));
        // The login token is put in SPUtils before getMqttConfig, which is meant to be answered
        // for this user.
        SPUtils.putString("token", user.getData().getToken());
        MqttUserInfoBean.DataBean info = result(calls.getMqttConfig()).getData();
        MqttConfig config = new MqttConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        config.setHost(info.getMqtt_host());
        // The port arrives as a string and is parsed here; a non-numeric value would throw
        // NumberFormatException.
        config.setPort(Integer.parseInt(info.getMqtt_port()));
        config.setUsername(info.getUsername());
        config.setPassword(info.getPassword());
        config.setUserId(String.valueOf(user.getData().getUser().getId()));
        String[] shown = new String[2];
        // The callback is bound to station id ST01, the same prefix as the topic subscribed to and
        // published on below.
        DravafenMqttCallback screen = new DravafenMqttCallback(null, "ST01");
        screen.setStationDataCallback(new IStationDataCallback() {
            @Override
            public void onBaseStationTempHumidity(String temperature, String humidity) {
                shown[0] = temperature;
                shown[1] = humidity;
            }

            @Override
            public void onBaseStationRssi(int rssi) {
            }
        });
        DravafenMqttClient app = DravafenMqttClient.getInstance();
        app.registerMqttCallback(screen);

        app.connect(config);
        // connect does not wait for the session, so the test polls isConnected.
        await(app::isConnected);
        MqttUtil.subscribeStation(app, "ST01");
        // subscribeStation only starts the subscription. Waiting until subscribedTopics holds the
        // station_data topic keeps the station's message from arriving before the subscription
        // exists.
        await(() -> ((AbsMqttClient<?>) app.getMqttClient()).subscribedTopics.contains("ST01/app/station_data"));
        MqttClient station = MqttClient.create(Vertx.vertx());
        // The publish runs in the connect handler, once the station's session is open. It uses QoS
        // 1 with neither the dup nor the retain flag.
        station.connect(config.getPort(), config.getHost(), done -> station.publish("ST01/app/station_data",
                Buffer.buffer("{\"action\":\"th\",\"client_id\":\"ST01\",\"data\":{\"temperature\":22.5,\"humidity\":48}}"),
                MqttQoS.AT_LEAST_ONCE, false, false));
        await(() -> shown[0] != null);

        assertEquals("22.5", shown[0]);
        // Humidity is published as the JSON integer 48 but arrives as "48.0", so the callback
        // receives the value formatted from a double.
        assertEquals("48.0", shown[1]);
    }

    @Test
    public void afterLogoutAReturningNetworkLeavesTheClientDisconnected() throws Exception {
        Backend.start();
        MqttConfig config = new MqttConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        // The host is taken from the senses.base.url system property, and the port from
        // senses.mqtt.port, with 1883 as the default.
        config.setHost(URI.create(System.getProperty("senses.base.url")).getHost());
        config.setPort(Integer.getInteger("senses.mqtt.port", 1883));
        config.setUsername("user");
        config.setPassword("secret1");
        config.setUserId("1");
        DravafenMqttClient app = DravafenMqttClient.getInstance();
        app.connect(config);
        await(app::isConnected);

        // closeMqtt finishes asynchronously; the test waits until the client's inner mqttClient
        // field is null.
        MqttUtil.closeMqtt();
        AbsMqttClient<?> client = (AbsMqttClient<?>) app.getMqttClient();
        await(() -> client.mqttClient == null);
        // A network-down then network-up pair is the signal that would otherwise schedule a
        // reconnect.
        client.onNetworkStatus(false);
        client.onNetworkStatus(true);
        // a reconnect would start after its 5-second delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The real sleep gives any connection attempt started on another thread time to finish
        // before the final idle and check.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(app.isConnected());
    }
}
