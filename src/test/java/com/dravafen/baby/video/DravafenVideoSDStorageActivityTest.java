/*
 * Robolectric tests of the camera's SD card page, fed from DeviceBean objects placed in TestCloud.
 * The first test checks the three volume texts against the storage DP, then again after publishDps
 * changes it. The second replaces RxJava's schedulers so the 180-second format timeout runs at
 * once, then checks that the polling of DP 117 has stopped.
 */
package com.dravafen.baby.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import com.calverex.smart.home.sdk.TestCloud;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;


/** The camera's SD card page shows the space its data point in the IoT cloud holds, and a change of it. */
@RunWith(RobolectricTestRunner.class)
public class DravafenVideoSDStorageActivityTest {

    private static String text(DravafenVideoSDStorageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Scheduler handlers are global to RxJava. Resetting them after every test keeps the
     * TestScheduler out of later tests.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** No camera joins the stand-in cloud by itself: the test puts one in it. */
    @Test
    public void theSpaceOfTheStorageDataPointIsShownAndFollowsItsChange() throws Exception {
        // fastjson accepts these single quotes and unquoted keys by default. SupportNonPublicField
        // lets it fill non-public DeviceBean fields. The keys of schemaMap and dps are DP ids.
        DeviceBean camera = JSON.parseObject("{devId:'cam-sd',name:'Nursery',isOnline:true,"
                + "schemaMap:{'109':{id:'109',code:'sd_storge'},'110':{id:'110',code:'sd_status'}},"
                + "dps:{'109':'31166976|10485760|20681216','110':1}}", DeviceBean.class, Feature.SupportNonPublicField);
        TestCloud.putDevice(camera);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DravafenVideoSDStorageActivity.class)
                .putExtra(DravafenVideoSDStorageActivity.DEVICE_ID, "cam-sd");
        DravafenVideoSDStorageActivity page = Robolectric.buildActivity(DravafenVideoSDStorageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The three parts of DP 109 go, in order, to total, used and free. Each expected text is
        // the part divided by 1024 twice, to one decimal: 31166976 gives 29.72, shown as "29.7
        // GB", and 10485760 gives exactly "10 GB".
        assertEquals("29.7 GB", text(page, R.id.tvTotalVolume));
        assertEquals("10 GB", text(page, R.id.tvUsedVolume));
        assertEquals("19.7 GB", text(page, R.id.tvNoUsedVolume));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvFormat).getVisibility());

        // Used rises to 20971520 (20) and free falls to 10195456 (9.72). The total part is
        // unchanged, so only two texts are checked.
        ThingHomeSdk.newDeviceInstance("cam-sd").publishDps("{\"109\":\"31166976|20971520|10195456\"}", null);
        ShadowLooper.idleMainLooper();

        assertEquals("20 GB", text(page, R.id.tvUsedVolume));
        assertEquals("9.7 GB", text(page, R.id.tvNoUsedVolume));
    }

    /** The camera never reports progress 100: after 180 s the failure is shown and DP 117 is asked no more. */
    @Test
    public void aFormatThatNeverFinishesStopsAskingForItsProgressAfterTheTimeout() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Timers on the computation scheduler now fire only when the test advances clock, and
        // new-thread work runs at once on the caller, so the 180 s need no real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        DeviceBean camera = JSON.parseObject("{devId:'cam-format',name:'Nursery',isOnline:true,dps:{'110':1}}",
                DeviceBean.class, Feature.SupportNonPublicField);
        TestCloud.putDevice(camera);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DravafenVideoSDStorageActivity.class)
                .putExtra(DravafenVideoSDStorageActivity.DEVICE_ID, "cam-format");
        DravafenVideoSDStorageActivity page = Robolectric.buildActivity(DravafenVideoSDStorageActivity.class, intent).setup().get();

        page.findViewById(R.id.tvFormat).performClick();
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(180, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // The empty value under key 117 shows the page asked the camera for that DP before the
        // timeout.
        assertEquals("", camera.getDps().get("117"));
        // The map is emptied so that any further query in the next 9 s would put 117 back and fail
        // the last assertion.
        camera.setDps(new HashMap<>());
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        assertFalse(camera.getDps().containsKey("117"));
    }
}
