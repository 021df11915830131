package com.dravafen.baby.main2.plug.option;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The power strip screen switches an outlet through the IoT cloud (the SDK stand-in's device and data points). */
@RunWith(RobolectricTestRunner.class)
public class PowerStripSwitchTest {

    @Test
    public void tappingAnOutletTurnsItOnAtTheDeviceAndTheScreenShowsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThingHomeSdk.getUserInstance().registerAccountWithUid("1", "strip@example.org", "secret1", null);
        HomeBean[] home = new HomeBean[1];
        ThingHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        ShadowLooper.idleMainLooper();
        DeviceBean strip = new DeviceBean();
        strip.setDevId("strip-1");
        strip.setName("Lamp");
        strip.setIsOnline(true);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("2", false);
        dps.put("3", false);
        dps.put("9", 0); // the outlets' countdowns, in seconds
        dps.put("10", 0);
        dps.put("11", 0);
        strip.setDps(dps);
        pair(home[0], strip);

        Intent intent = new Intent(app, PowerStripOptionActivity02.class)
                .putExtra("client_id", "strip-1").putExtra("id", "7").putExtra("name", "Lamp");
        PowerStripOptionActivity02 screen = Robolectric.buildActivity(PowerStripOptionActivity02.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_switch_1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(true, strip.getDps().get("1"));
        assertEquals(false, strip.getDps().get("2"));
        ImageView outlet = screen.findViewById(R.id.iv_switch_1);
        assertEquals(R.mipmap.ic_plug_switch_on, shadowOf(outlet.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar_1).getVisibility());
    }

    /**
     * A strip is in the cloud's home once it answers its pairing, which no device does under the stand-in:
     * the cloud's memory (package-private to the stand-in) is given it here.
     */
    @SuppressWarnings("unchecked")
    private static void pair(HomeBean home, DeviceBean device) throws Exception {
        Class<?> memoryClass = Class.forName("com.calverex.smart.home.sdk.ThingCloudMemory");
        Field instance = memoryClass.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field devices = memoryClass.getDeclaredField("devices");
        devices.setAccessible(true);
        ((Map<String, DeviceBean>) devices.get(instance.get(null))).put(device.getDevId(), device);
        home.getDeviceList().add(device);
    }
}
