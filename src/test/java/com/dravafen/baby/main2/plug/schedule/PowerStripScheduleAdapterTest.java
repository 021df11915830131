/*
 * Checks how one schedule row is drawn. bind puts a single bean in a list, builds the adapter with
 * the row layout and attaches it to a RecyclerView that has a layout manager. It then creates and
 * binds the holder for position 0 by hand, so each test reads the filled views straight away
 * without a layout pass. schedule fills a bean with a fixed 07:30 start and the week mask, value
 * and status the test passes in.
 */
package com.dravafen.baby.main2.plug.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravafen.baby.R;
import com.dravafen.baby.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerStripScheduleAdapterTest {

    private BaseViewHolder bind(PowerStripScheduleBean bean) {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is applied to the context before the adapter inflates the row, so themed
        // attributes in the row layout resolve against the app theme.
        context.setTheme(R.style.AppTheme);
        List<PowerStripScheduleBean> list = new ArrayList<>();
        list.add(bean);
        PowerStripScheduleAdapter adapter = new PowerStripScheduleAdapter(R.layout.item_power_strip_schedule, list);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The view type comes from position 0, so the holder is built for the same layout the
        // adapter would choose for that item. onBindViewHolder then fills it synchronously.
        BaseViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static PowerStripScheduleBean schedule(String week, String value, int status) {
        PowerStripScheduleBean bean = new PowerStripScheduleBean();
        bean.setStart_at("07:30");
        bean.setWeek(week);
        bean.setValue(value);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void rowShowsTimeSwitchStateAndTheSelectedDays() {
        Context context = RuntimeEnvironment.getApplication();
        // Status 1 is expected to give the on text and a checked switch. The week mask decides
        // which day labels are joined into the days text.
        BaseViewHolder holder = bind(schedule("0100010", "{\"1\":true}", 1));

        assertEquals("07:30", ((TextView) holder.getView(R.id.tv_schedule_time)).getText().toString());
        assertEquals(context.getString(R.string.on), ((TextView) holder.getView(R.id.tv_status)).getText().toString());
        assertTrue(((SwitchButton) holder.getView(R.id.sb_switch)).isChecked());
        // Monday and Friday; the spaces before the first day are trimmed.
        assertEquals(context.getString(R.string.camera_schedules_mon) + "  " + context.getString(R.string.camera_schedules_fri),
                ((TextView) holder.getView(R.id.tv_days)).getText().toString());
    }

    @Test
    public void allZeroWeekIsAOneTimeScheduleAndOtherStatusLeavesTheSwitchOff() {
        Context context = RuntimeEnvironment.getApplication();
        // With an all-zero week mask the days text is the one-time label, not an empty day list.
        // Status 0 gives the off text and an unchecked switch.
        BaseViewHolder holder = bind(schedule("0000000", "{\"1\":false}", 0));

        assertEquals(context.getString(R.string.camera_schedules_once), ((TextView) holder.getView(R.id.tv_days)).getText().toString());
        assertEquals(context.getString(R.string.off), ((TextView) holder.getView(R.id.tv_status)).getText().toString());
        assertTrue(!((SwitchButton) holder.getView(R.id.sb_switch)).isChecked());
    }
}
