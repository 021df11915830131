/*
 * Starts the snapshot-area activity under Robolectric from the intent built by its own static
 * factory, then sets an area on the drag view. It then feeds that view a down touch and an up
 * touch at the same point inside the area and expects the view to consume both.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calverex.smart.camera.uiview.view.ScreenNapShotView;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraScreenNapShotActivityTest {

    /**
     * Builds a single-pointer touch event whose down time and event time are both the current
     * uptime, so each event starts its own gesture; the meta state is 0.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void theAreaPageOpensWithItsAreaAndTakesADragOfIt() {
        Intent intent = CameraScreenNapShotActivity.getScreenNapShotActivityIntent("cam1", RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the view is looked up.
        CameraScreenNapShotActivity page = Robolectric.buildActivity(CameraScreenNapShotActivity.class, intent).setup().get();
        ScreenNapShotView area = page.findViewById(R.id.snv_drag_view);

        // Whether the last two numbers are read as the far corner or as a size, the point 30,30
        // lies inside this area on both axes.
        page.setNapShotView(10, 10, 60, 60);
        // dispatchTouchEvent returns true only when the view consumed the event.
        assertTrue(area.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 30)));
        assertTrue(area.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 30)));
    }
}
