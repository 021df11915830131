package com.dravafen.baby.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.setting.monitor.BaseBabySettingActivity;
import com.dravafen.baby.setting.monitor.StationBabySettingModel;
import com.dravafen.baby.setting.monitor.ui.BabyTemperatureSettingActivity;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Observable;

/** A baby sensor's setting pages, with the sensor bound to a signed-in account on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BabyDeviceSettingPagesTest {

    private IServerAPI api;
    private String deviceId;

    /** The answer of a call sent as the app sends it (its answers come on the main thread). */
    @SuppressWarnings("unchecked")
    private static <T> T result(Observable<T> call) {
        Object[] answer = new Object[1];
        NetWorks.getInstance().commonSendRequest(call).subscribe(value -> answer[0] = value, error -> answer[0] = error);
        waitFor(() -> answer[0] != null);
        assertTrue(String.valueOf(answer[0]), !(answer[0] instanceof Throwable));
        return (T) answer[0];
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Registered, logged in and a sensor bound, as the account and bind pages do. */
    @Before
    public void setUp() {
        Backend backend = Backend.start();
        api = ServiceManager.getInstance().getService(IServerAPI.class);
        String email = "sensor" + System.nanoTime() + "@example.org";
        Map<String, String> p = new HashMap<>();
        p.put("email", email);
        p.put("type", "0");
        result(api.sendCode(p));
        p.put("user_code", "secret1");
        p.put("code", backend.mailedCode(email));
        p.put("user_code_confirmation", "secret1");
        result(api.register(p));
        Map<String, String> login = new HashMap<>();
        login.put("username", email);
        login.put("user_code", "secret1");
        SPUtils.putString("token", result(api.login(login)).getData().getToken());
        Map<String, String> bind = new HashMap<>();
        bind.put("client_id", "AA:BB:CC:00:00:01");
        bind.put("type", "1");
        deviceId = String.valueOf(result(api.bindUserAndDevice(bind)).data.id);
    }

    @Test
    public void aHighThresholdMovedOnTheBarReachesTheBackendInItsRange() {
        Intent ofSensor = new Intent(RuntimeEnvironment.getApplication(), BabyTemperatureSettingActivity.class)
                .putExtra(BabyTemperatureSettingActivity.EXTRA_DEVICE_ID, deviceId);
        ActivityController<BabyTemperatureSettingActivity> controller = Robolectric.buildActivity(BabyTemperatureSettingActivity.class, ofSensor);
        // The page shows its layout, then reads the sensor and its child from the local store, which no
        // test may rest on (ObjectBox opens only on x86-64): the test hands it the sensor instead and the
        // page wires its views as it does next.
        try {
            controller.create();
        } catch (Throwable noStore) {
            // the sensor isn't in the store
        }
        BabyTemperatureSettingActivity page = controller.get();
        DeviceBean sensor = new DeviceBean();
        sensor.setId(deviceId);
        page.setDeviceBean(sensor);
        page.initEvent();

        // The middle of the high bar, 89.6 to 109.4 °F, is 99.5 °F: 37.5 °C.
        SeekBar bar = page.findViewById(R.id.high_seek_bar).findViewById(R.id.seekbar);
        bar.setProgress(bar.getMax() / 2);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

        waitFor(() -> result(api.getBabyProfile(deviceId)).getData().getT_high() != 0f);
        assertEquals(37.5f, result(api.getBabyProfile(deviceId)).getData().getT_high(), 0f);
    }

    /** A sensor's setting page on a base station, with the sensor handed over instead of read from the local store. */
    public static class StationSensorPage extends BaseBabySettingActivity<ViewBinding> {
        static String sensorId;
        int shown;

        @Override
        public ViewBinding initViewBinding() {
            View root = new View(this);
            return () -> root;
        }

        @Override
        public void initView() {
        }

        @Override
        public void initSyncData() {
            DeviceBean sensor = new DeviceBean();
            sensor.setId(sensorId);
            setDeviceBean(sensor);
            getBabySettingViewModel$baby();
        }

        @Override
        public void initEvent() {
        }

        @Override
        public void updateCache() {
        }

        @Override
        public void updateUI() {
            super.updateUI();
            shown++;
        }
    }

    @Test
    public void aStationsAnswerAfterTheScreenTurnedReachesTheNewScreen() {
        StationSensorPage.sensorId = deviceId;
        ActivityController<StationSensorPage> controller = Robolectric.buildActivity(StationSensorPage.class).setup();
        StationSensorPage before = controller.get();
        StationSensorPage after = controller.recreate().get();

        new ViewModelProvider(after).get(StationBabySettingModel.class).onBabyUpdateSuccess("AA:BB:CC:00:00:01");

        assertEquals(0, before.shown);
        assertEquals(1, after.shown);
    }
}
