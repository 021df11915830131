package com.dravafen.baby.newhome.sock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
}
