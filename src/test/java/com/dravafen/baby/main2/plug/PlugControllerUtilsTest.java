/*
 * Tests how the plug controller handles Wi-Fi signal changes, and how it first renders a power
 * strip's switch states. The first test replaces RxJava's computation scheduler with a
 * TestScheduler and runs new-thread work on trampoline. Timed work then fires only when the
 * virtual clock advances, and background work runs inline. resetSchedulers undoes this after every
 * test. Each test's view is a dynamic proxy that records only selected calls as the method name
 * plus its first argument, so order and count can be asserted.
 */
package com.dravafen.baby.main2.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.sp.SPUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/** The plug's Wi-Fi signal: the weakest level reminds the user a minute later, a stronger one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class PlugControllerUtilsTest {

    @After
    public void resetSchedulers() {
        // Without the reset, the replaced schedulers would carry into later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void onlyAWeakSignalRemindsAMinuteLater() {
        // Nothing delayed on the computation scheduler runs until advanceTimeBy moves this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<String> calls = new ArrayList<>();
        // The stored device uses the same user id and the client id that initDevice receives
        // below, so the controller has a saved strip to set up.
        SPUtils.putString("SENSE_U_USER_ID", "u-9");
        TuyaDeviceBean saved = new TuyaDeviceBean();
        saved.setClient_id("strip-9");
        saved.setUserId("u-9");
        saved.setDeviceCategory("pc");
        SPTuyaDevice.addTuyaDevice(saved);
        IPlugViewCallback view = (IPlugViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPlugViewCallback.class}, (proxy, method, args) -> {
                    // Only methods with "Wifi" in the name are recorded. Every proxied call
                    // returns null.
                    if (method.getName().contains("Wifi")) {
                        calls.add(method.getName() + " " + args[0]);
                    }
                    return null;
                });
        PlugControllerUtils plug = new PlugControllerUtils();
        plug.initDevice("strip-9", device -> Unit.INSTANCE, () -> Unit.INSTANCE, view, null);
        // Drains main-thread work left by initDevice. The clear that follows keeps only the calls
        // caused by the signal changes.
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();

        // "-65" is expected to report level TWO. The two hours that follow must bring no reminder,
        // which shows that a stronger signal schedules none.
        plug.changeWifiSign("-65");
        clock.advanceTimeBy(2, TimeUnit.HOURS);
        plug.changeWifiSign("-95");
        // At 59 seconds after "-95", only the two level callbacks may have happened. The reminder
        // is not due yet.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onPlugWifiChangeListener TWO", "onPlugWifiChangeListener FOUR"), calls);
        // Reaching 60 seconds fires the delayed reminder. It is delivered through the main looper,
        // so the looper is idled again before checking.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, calls.size());
        // The third recorded call must be the weak-signal dialog, after the two level changes.
        assertTrue(calls.get(2).startsWith("onShowWifiWeakDialog"));
    }

    @Test
    public void aStripReportingNoCountdownsShowsItsSwitches() {
        // No scheduler swap or stored device is set up here. initView gets the device bean
        // directly.
        List<String> calls = new ArrayList<>();
        IPlugViewCallback view = (IPlugViewCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPlugViewCallback.class}, (proxy, method, args) -> {
                    if (method.getName().endsWith("StatusChangeListener")) {
                        calls.add(method.getName() + " " + args[0]);
                    }
                    return null;
                });
        DeviceBean strip = new DeviceBean();
        strip.dps = new HashMap<>();
        // Data points "1", "2" and "3" line up with the switch 1, switch 2 and USB callbacks
        // expected below, in that order.
        strip.dps.put("1", true);
        strip.dps.put("2", false);
        strip.dps.put("3", false);

        new PlugControllerUtils().initView(strip, view);

        // subList limits the check to the first three recorded calls, so any status calls after
        // them do not affect the result.
        assertEquals(List.of("onSwitch1StatusChangeListener true", "onSwitch2StatusChangeListener false",
                "onSwitchUSBStatusChangeListener false"), calls.subList(0, 3));
    }
}
