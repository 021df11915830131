/*
 * Drives the camera schedule pages through their real flow. The first test opens a camera's
 * schedule list, taps add, unticks five weekdays on the new-timer page and saves. It then reopens
 * the list to check that the timer comes back with the right loop string, and that opening it
 * ticks the same two days. The second test replaces ThingHomeSdk's timer instance with a proxy
 * that fails each call a second later, and checks that the edit page asks once and then closes. A
 * page started by a tap is built from the recorded Intent, and waitFor pumps the main looper while
 * real time passes.
 */
package com.dravafen.baby.setting.schedule.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingTimer;
import com.calverex.smart.sdk.bean.Timer;
import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The camera's schedules: a timer added on the schedule page is kept by the IoT cloud and listed again. */
@RunWith(RobolectricTestRunner.class)
public class VideoScheduleActivityTest {

    /**
     * Sunday-first order, which matches the positions of the seven-character loops string: Tuesday
     * is position 2 and Saturday position 6.
     */
    private static final int[] WEEK = {R.id.cb_day_sunday, R.id.cb_day_monday, R.id.cb_day_tuesday, R.id.cb_day_wednesday,
            R.id.cb_day_thursday, R.id.cb_day_friday, R.id.cb_day_saturday};

    /**
     * Polls up to 250 times, running due main-looper tasks and sleeping 20 ms each round, about
     * five seconds in all, then fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView rowsOf(Activity list) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The list loads its timers asynchronously, so this waits until the adapter holds at least
        // one.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        return rows;
    }

    @Test
    public void aTimerAddedForTwoDaysIsListedAndOpensWithThoseDays() throws Exception {
        // The same Intent is reused below, so the reopened list asks for the same camera.
        Intent ofCamera = new Intent(RuntimeEnvironment.getApplication(), VideoScheduleListActivity.class)
                .putExtra("extra_device_id", "camera-schedules").putExtra("extra_device_type", 2);
        Activity list = Robolectric.buildActivity(VideoScheduleListActivity.class, ofCamera).setup().get();
        list.findViewById(R.id.imgv_add).performClick();

        // The add tap only records the start, so the schedule page is built from that recorded
        // Intent.
        Activity page = Robolectric.buildActivity(VideoScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // a new timer starts on every day; Tuesday and Saturday stay
        for (int id : new int[] {R.id.cb_day_sunday, R.id.cb_day_monday, R.id.cb_day_wednesday, R.id.cb_day_thursday, R.id.cb_day_friday}) {
            page.findViewById(id).performClick();
        }
        page.findViewById(R.id.tv_right).performClick();
        // The page closes once the save has gone through.
        waitFor(page::isFinishing);

        // A fresh list page loads again, so the timer must have been kept, not just held by the
        // old page.
        list = Robolectric.buildActivity(VideoScheduleListActivity.class, ofCamera).setup().get();
        RecyclerView rows = rowsOf(list);
        assertEquals(1, rows.getAdapter().getItemCount());
        Timer timer = (Timer) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        // Only Tuesday and Saturday are set: 0010001 read from Sunday.
        assertEquals("0010001", timer.getLoops());
        assertEquals(1, timer.status);

        // Measuring and laying out creates the row views, so the first row's content can be
        // clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Activity edit = Robolectric.buildActivity(VideoScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        StringBuilder week = new StringBuilder();
        // The edit page fills its timer asynchronously, so the boxes are read only once
        // getTimerBean is set.
        waitFor(() -> ((VideoScheduleActivity) edit).getTimerBean() != null);
        for (int id : WEEK) {
            week.append(((CheckBox) edit.findViewById(id)).isChecked() ? "1" : "0");
        }
        // The reopened timer ticks the same two days it was saved with.
        assertEquals("0010001", week.toString());
    }

    /** An offline camera's cloud: every timer list it is asked for fails a second later. */
    @Implements(value = ThingHomeSdk.class, isInAndroidSdk = false)
    public static class OfflineTimers {
        /**
         * Counts calls made on the proxy; the offline test expects exactly one.
         */
        static int asked;

        @Implementation
        public static IThingTimer getTimerInstance() {
            // Every method of the returned proxy counts the call, returns null and, one second
            // later on the main looper, reports an error through its third argument, taken as the
            // data callback.
            return (IThingTimer) Proxy.newProxyInstance(IThingTimer.class.getClassLoader(), new Class<?>[] {IThingTimer.class}, (p, m, a) -> {
                asked++;
                new Handler(Looper.getMainLooper()).postDelayed(() -> ((IThingDataCallback<?>) a[2]).onError("offline", "device offline"), 1000);
                return null;
            });
        }
    }

    @Test
    @Config(shadows = OfflineTimers.class, instrumentedPackages = "com.calverex.smart.home.sdk")
    public void aScheduleOfAnOfflineCameraIsAskedForOnceAndThePageCloses() {
        // A timer id is given, so the page asks the cloud for that timer as it starts.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), VideoScheduleActivity.class)
                .putExtra("extra_device_id", "camera-offline").putExtra("extra_timer_id", "7").putExtra("extra_option_type", 1);
        Activity page = Robolectric.buildActivity(VideoScheduleActivity.class, edit).setup().get();
        // Advances the main looper's clock ten seconds, so the delayed error is delivered and
        // anything the page posts after it also runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The failure is not followed by a second request.
        assertEquals(1, OfflineTimers.asked);
        assertTrue(page.isFinishing());
    }
}
