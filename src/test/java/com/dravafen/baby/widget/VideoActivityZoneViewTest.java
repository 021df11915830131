/*
 * Robolectric test that dragging VideoActivityZoneView's zone past its 800 × 450 bounds stops the
 * rectangle at the edge and keeps its 200 × 200 size.
 */
package com.dravafen.baby.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityZoneViewTest {

    @Test
    public void aZoneMovedPastTheViewBorderStopsThereKeepingItsSize() {
        VideoActivityZoneView view = new VideoActivityZoneView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 800, 450);
        // The zone starts at 200..400 on both axes; each drag grabs its middle, away from the edges.
        drag(view, 300, 300, 50, 50);
        // Moving from 300,300 to 50,50 shifts the zone by −250 on each axis, which would give
        // −50..150. Clamped, the zone is 0..200.
        assertEquals(new RectF(0, 0, 200, 200), view.getRectF());

        drag(view, 100, 100, 800, 500);
        // Shifting by 700 and 400 would give 700..900 and 400..600. The edges stop at 800 and 450,
        // so the zone becomes 600..800 by 250..450.
        assertEquals(new RectF(600, 250, 800, 450), view.getRectF());
    }

    private static void drag(VideoActivityZoneView view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
