/*
 * Drives the RulerView inside VideoRecordRulerView with synthetic touch events and records what
 * its OnTimeChangeListener reports. The view is placed in a real activity at 100 px high. The main
 * looper is idled after it is laid out and again after the time is set, so both have taken effect
 * before any touch arrives. A drag to the right must then report an earlier time and a negative
 * status.
 */
package com.dravafen.baby.camera.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordRulerViewTest {

    /**
     * The down time and event time are both now. y stays at 50 so only x changes during the
     * gesture, and the final 0 is the meta state.
     */
    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 50f, 0);
    }

    @Test
    public void draggingTheRulerRightReportsAnEarlierTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoRecordRulerView view = new VideoRecordRulerView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        // Runs the layout pass queued by setContentView, so the view has its size before the time
        // is set.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        int start = 1_700_000_000;
        view.setCurrentTime(start);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<Integer> times = new ArrayList<>();
        List<Integer> directions = new ArrayList<>();
        // Only onTimeChange is recorded: its timestamp and status are kept in call order, and the
        // last entry is the latest report.
        view.setOnTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onTimeChange(String time, int timestamp10, int status) {
                times.add(timestamp10);
                directions.add(status);
            }

            @Override
            public void onTimeChangeEnd(String time) {
            }

            @Override
            public void onNewDateShow(String date) {
            }

            @Override
            public void onSelectDateChange(String date) {
            }
        });

        RulerView ruler = view.getRulerView();
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 500f));
        // The first clear horizontal move only claims the gesture.
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 520f));
        assertTrue(times.isEmpty());
        // 300 px of a 100 px tall ruler is one hour.
        ruler.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 800f));

        // Measured from the down point at 500, the move to 800 is 300 px, which is one hour, so
        // the last time reported is start - 3600.
        assertEquals(Integer.valueOf(start - 3600), times.get(times.size() - 1));
        assertTrue(directions.get(directions.size() - 1) < 0);
    }
}
