package com.dravafen.baby.newhome.sock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.R;
import com.dravafen.baby.widget.datachart.BaseDataPointEntry;
import com.dravafen.baby.widget.datachart.SockHistoryBezierLineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The sock board's history cards open this screen for the child and day shown on the board. */
@RunWith(RobolectricTestRunner.class)
public class SockHistoryDataActivityTest {

    @Test
    public void opensOnTheBoardsDayStepsBackADayAndHoldsTheWeekAndMonthPages() {
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        SockHistoryDataActivity.start(board, "7", "2026-12-15");
        SockHistoryDataActivity history = Robolectric.buildActivity(SockHistoryDataActivity.class,
                Shadows.shadowOf(board).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        TextView day = history.findViewById(R.id.tv_day);
        assertEquals("12 - 15", day.getText().toString());
        history.findViewById(R.id.iv_pre_day).performClick();
        assertEquals("12 - 14", day.getText().toString());

        ViewPager2 pages = history.findViewById(R.id.vp_content);
        pages.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        boolean monthShown = false;
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            monthShown |= page instanceof SockHistoryMonthFragment && page.isResumed();
        }
        assertEquals(3, pages.getAdapter().getItemCount());
        assertTrue(monthShown);
    }

    @Test
    public void aLoneLastHeartRateReadingAfterAGapIsDrawnAsATick() {
        SockHistoryBezierLineChartView chart = new SockHistoryBezierLineChartView(RuntimeEnvironment.getApplication());
        chart.setData(new ArrayList<>(List.of(new BaseDataPointEntry(90, "08:00"),
                new BaseDataPointEntry(-1, "08:01"), new BaseDataPointEntry(95, "08:02"))));
        chart.layout(0, 0, 600, 300);
        List<Float> ticks = new ArrayList<>();
        chart.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                if (startY == stopY && Math.abs(stopX - startX - 4) < 0.01f) {
                    ticks.add(startX + 2);
                }
            }
        });
        // Both readings stand alone beside the gap, so each gets a tick.
        assertEquals(2, ticks.size());
    }
}
