/*
 * Lays out the alarm record adapter in a RecyclerView on a bare activity and reads the text each
 * row shows. Every record comes from one helper stamped with the current time, so all rows fall on
 * today. The app context, preferences and image loader are set up before the adapter is used. The
 * list is measured and laid out by hand at 1080 by 5000 pixels, so every row exists without
 * waiting on the looper. One test checks a day-header row, a wearable alarm and a message alarm;
 * the other checks how a humidity range is split into its two bounds.
 */
package com.dravafen.baby.setting.record;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.api.TestAccounts;
import com.dravafen.baby.db.entity.NotificationInfoEntry;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FrescoManager;
import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The alarm record rows (AlertRecordActivity, the notices page): a day header, then each alarm under its child. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAlarmRecordAdapterTest {

    private static NotificationInfoEntry entry(String alarmType, int deviceType, String nickname, String msg) {
        NotificationInfoEntry e = new NotificationInfoEntry();
        // The current moment as a millisecond string puts the record under today's header.
        e.setRecordTime(String.valueOf(System.currentTimeMillis()));
        e.setAlarmType(alarmType);
        e.setDeviceType(deviceType);
        e.setNickname(nickname);
        e.setMsg(msg);
        e.setClientId("client-1");
        e.setDeviceId("5");
        return e;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRecordIsShownWithItsChildAndWhatHappened() {
        AppContext.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        SPUtils.initContent(RuntimeEnvironment.getApplication());
        FrescoManager.Companion.initFresco(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NotificationInfoEntry> records = new ArrayList<>();
        // Type "-11" on device type -1, with no name or message, is shown as a day header with its
        // content hidden.
        records.add(entry("-11", -1, null, null));
        // Type "12" on device type 1 gets a description built from two string resources, not from
        // the record's message.
        records.add(entry("12", 1, "Mia", null));
        // Here the record's own message becomes the description.
        records.add(entry("23", 4, "Leo", "Window opened"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ActivityAlarmRecordAdapter(R.layout.item_alert_record2, records));
        activity.setContentView(list);
        // Exact specs force a real layout pass; 5000 px is tall enough for every row to be
        // created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        View header = list.getChildAt(0);
        assertEquals(activity.getString(R.string.camera_playback_today), text(header, R.id.tv_title_day));
        // The header row hides its content block.
        assertEquals(View.GONE, header.findViewById(R.id.cl_content).getVisibility());

        View baby = list.getChildAt(1);
        assertEquals("Mia", text(baby, R.id.tv_child_name));
        assertEquals(activity.getString(R.string.baby_device) + ": " + activity.getString(R.string.detached_or_poorly_worn),
                text(baby, R.id.tv_desc));

        View window = list.getChildAt(2);
        assertEquals("Leo", text(window, R.id.tv_child_name));
        assertEquals("Window opened", text(window, R.id.tv_desc));
        // On a message row the child's name stays visible.
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_child_name).getVisibility());
    }

    @Test
    public void aHumidityRiseIsShownInPercentNotConvertedLikeATemperature() throws Exception {
        // Unlike the first test, this one needs a cached signed-in account.
        TestAccounts.signInCached("mia@example.org", "mia-uuid");
        AppContext.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        SPUtils.initContent(RuntimeEnvironment.getApplication());
        FrescoManager.Companion.initFresco(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationInfoEntry humidity = entry("34", 0, "Mia", null);
        // The range is held as low-high text; here the bounds are 40 and 65.0.
        humidity.setSvalue("40-65.0");
        List<NotificationInfoEntry> records = new ArrayList<>();
        records.add(humidity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ActivityAlarmRecordAdapter(R.layout.item_alert_record2, records));
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        View row = list.getChildAt(0);
        // The bounds are shown as given in percent: 40 in tv_value_to, and 65.0 without its
        // decimal part in tv_value_from.
        assertEquals("40", text(row, R.id.tv_value_to));
        assertEquals("65", text(row, R.id.tv_value_from));
    }
}
