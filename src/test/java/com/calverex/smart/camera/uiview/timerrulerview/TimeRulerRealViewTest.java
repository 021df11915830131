/*
 * Checks how TimeRulerRealView reports a drag to its OnRulerMoveListener. The touch goes down at x
 * 100, moves to 160 one second later, and lifts at 160 two seconds after the down. Each callback
 * appends a token, so the final string shows which callbacks ran and in what order.
 */
package com.calverex.smart.camera.uiview.timerrulerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeRulerRealViewTest {

    @Test
    public void aSlowDragToTheRightIsReportedAndTheLiftEndsIt() {
        TimeRulerRealView ruler = new TimeRulerRealView(RuntimeEnvironment.getApplication());
        final StringBuilder heard = new StringBuilder();
        ruler.setOnRuleMoveListener(new OnRulerMoveListener() {
            @Override
            public void onDragRuler(boolean isRight, long currentTimeMillis) {
                heard.append(isRight ? "right;" : "left;");
            }

            @Override
            public void onRulerMoving(long currentTimeMillis) {
            }

            @Override
            public void onRulerMoveFinish(long currentTimeMillis, TimePieceBean timePieceBean) {
                heard.append("finish;");
            }

            @Override
            public void onActionUp() {
                heard.append("up;");
            }
        });

        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The move covers 60 pixels to the right over 1000 ms. This slow drag is expected to
        // produce a single right drag report.
        ruler.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 160, 10, 0));
        // Lifting produces onActionUp, and onRulerMoveFinish is not expected to fire.
        ruler.onTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 160, 10, 0));

        // No recorded piece is set, so the drag ends without a piece to play.
        assertEquals("right;up;", heard.toString());
        // After the drag, the ruler still holds a positive current time.
        assertTrue(ruler.getCurrentTimeMillis() > 0);
    }
}
