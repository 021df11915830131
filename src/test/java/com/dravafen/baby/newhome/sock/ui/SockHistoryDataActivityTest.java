/*
 * Drives the sock history screen under Robolectric along three paths. It launches the screen
 * through its static start helper from a plain activity, steps back a day and pages to the month
 * page. It draws a heart-rate chart onto a recording canvas to count the ticks it draws for lone
 * readings. It loads a week page whose daily ranges come from a MockWebServer wired into the app's
 * network singletons.
 */
package com.dravafen.baby.newhome.sock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.datachart.BaseDataPointEntry;
import com.dravafen.baby.widget.datachart.SockHistoryBezierLineChartView;
import com.dravafen.net.NetWorks;
import com.dravafen.net.RetrofitUtils;
import com.dravafen.net.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The sock board's history cards open this screen for the child and day shown on the board. */
@RunWith(RobolectricTestRunner.class)
public class SockHistoryDataActivityTest {

    @Test
    public void opensOnTheBoardsDayStepsBackADayAndHoldsTheWeekAndMonthPages() {
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        // The start helper fires its intent from the board activity; the board's shadow hands that
        // intent on, so the history screen is built with the same child id "7" and day
        // "2026-12-15" a real launch would carry.
        SockHistoryDataActivity.start(board, "7", "2026-12-15");
        SockHistoryDataActivity history = Robolectric.buildActivity(SockHistoryDataActivity.class,
                Shadows.shadowOf(board).getNextStartedActivity()).setup().get();
        // Idling the main looper runs work the screen posted while starting, so the day label is
        // filled in before it is read.
        ShadowLooper.idleMainLooper();

        TextView day = history.findViewById(R.id.tv_day);
        // The day is shown as month and day with spaced dashes: 2026-12-15 becomes "12 - 15", and
        // one step back gives "12 - 14".
        assertEquals("12 - 15", day.getText().toString());
        history.findViewById(R.id.iv_pre_day).performClick();
        assertEquals("12 - 14", day.getText().toString());

        ViewPager2 pages = history.findViewById(R.id.vp_content);
        // Index 2 is the last of the three pages; passing false skips the scroll animation so the
        // switch happens at once, and the idle that follows lets the pager attach and resume that
        // fragment.
        pages.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        boolean monthShown = false;
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            // A page only counts as shown when it is resumed, since the pager's fragment adapter
            // lets only its current page reach that state.
            monthShown |= page instanceof SockHistoryMonthFragment && page.isResumed();
        }
        assertEquals(3, pages.getAdapter().getItemCount());
        assertTrue(monthShown);
    }

    @Test
    public void aLoneLastHeartRateReadingAfterAGapIsDrawnAsATick() {
        SockHistoryBezierLineChartView chart = new SockHistoryBezierLineChartView(RuntimeEnvironment.getApplication());
        // List.of is immutable, so the three points are copied into an ArrayList first; the -1 at
        // 08:01 splits the 90 and 95 readings apart.
        chart.setData(new ArrayList<>(List.of(new BaseDataPointEntry(90, "08:00"),
                new BaseDataPointEntry(-1, "08:01"), new BaseDataPointEntry(95, "08:02"))));
        // Laying the view out gives it a 600 by 300 area to place points in before drawing.
        chart.layout(0, 0, 600, 300);
        List<Float> ticks = new ArrayList<>();
        // The canvas subclass records only drawLine calls; every other drawing call falls through
        // to the base Canvas.
        chart.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // A tick is a horizontal line four pixels long, compared within 0.01 to allow for
                // float rounding; its midpoint is kept, so a line from x 98 to x 102 records 100.
                if (startY == stopY && Math.abs(stopX - startX - 4) < 0.01f) {
                    ticks.add(startX + 2);
                }
            }
        });
        // Both readings stand alone beside the gap, so each gets a tick.
        assertEquals(2, ticks.size());
    }

    @Test
    public void aWeekPageShowsTheHeartRateAndBloodOxygenDaysUnderTheirOwnLabels() throws Exception {
        // Try-with-resources shuts the server down even when an assertion fails.
        try (MockWebServer server = new MockWebServer()) {
            // Heart rate only on Monday, blood oxygen only on Thursday of the week of 2026-12-15.
            server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"daily\":["
                    + "{\"record_time\":\"2026-12-14\",\"heartrate_min\":100,\"heartrate_max\":150},"
                    + "{\"record_time\":\"2026-12-17\",\"spo2_min\":95,\"spo2_max\":99}],\"total\":{}}}"));
            server.start();
            // The cached network singletons are cleared so the init below builds them afresh
            // against this server instead of reusing any built earlier in the same JVM.
            NetWorks.setInstance(null);
            RetrofitUtils.setRetrofit(null);
            RetrofitUtils.setOkHttpClient(null);
            ServiceManager.getInstance().clearService();
            NetWorks.init(RuntimeEnvironment.getApplication(), server.url("/").toString(), null, null);

            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The day is parsed as local midnight in the default locale, because the fragment
            // takes the day as epoch milliseconds.
            long day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2026-12-15").getTime();
            SockHistoryWeekSonFragment week = SockHistoryWeekSonFragment.Companion.newInstance("7", day);
            // commitNow attaches the fragment at once, so its binding exists before the loop reads
            // it.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week).commitNow();
            // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each round so
            // the reply delivered there is handled; it stops once the heart-rate date is filled.
            for (int i = 0; i < 500 && week.binding.tvHeartRateTime.getText().length() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Each label takes the day of the record that carries its metric: heart rate from the
            // 14th as "100-150", blood oxygen from the 17th as "95-99".
            assertEquals("12 - 14", week.binding.tvHeartRateTime.getText().toString());
            assertEquals("100-150", week.binding.tvHeartRateValue.getText().toString());
            assertEquals("12 - 17", week.binding.tvBloodOxygenTime.getText().toString());
            assertEquals("95-99", week.binding.tvBloodOxygenValue.getText().toString());
        }
    }
}
