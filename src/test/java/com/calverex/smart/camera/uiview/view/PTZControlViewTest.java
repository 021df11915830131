/*
 * Checks the pan-tilt pad inside PTZPopupWindow. A press to the right of its background circle's
 * centre should report a right move, and cancelling that touch should report the stop callback.
 * Each listener callback appends a word, so the string records the order of the calls.
 */
package com.calverex.smart.camera.uiview.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PTZControlViewTest {

    @Test
    public void aPressOnTheRightArrowPansRightAndACancelledPressStops() {
        Application app = RuntimeEnvironment.getApplication();
        PTZPopupWindow window = new PTZPopupWindow(app);
        final StringBuilder heard = new StringBuilder();
        window.setmPtzLisenter(new PTZControlView.OnPTZTouchLisenter() {
            @Override
            public void onLeft() {
                heard.append("left;");
            }

            @Override
            public void onUp() {
                heard.append("up;");
            }

            @Override
            public void onRight() {
                heard.append("right;");
            }

            @Override
            public void onDown() {
                heard.append("down;");
            }

            @Override
            public void onTouchEventUp() {
                heard.append("stop;");
            }
        });
        // The window is laid out at 300 by 300 and the pad is drawn once, so the pad has its size
        // before any touch is sent.
        window.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 300, 300);
        PTZControlView pad = window.findViewById(R.id.ptz_control);
        pad.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The pad's background (its bgDrawable) is a circle of this diameter at the top centre.
        float bg = app.getResources().getDrawable(R.mipmap.ic_ptz_bg_up).getIntrinsicHeight();

        // The point sits level with the circle's centre (y = bg / 2) and bg / 3 to the right of
        // it. That is inside the radius of bg / 2, so the press lands on the right part of the
        // circle.
        pad.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f + bg / 3, bg / 2, 0));
        // A cancel at the same point, not an up, ends the press here and is still expected to
        // report stop.
        pad.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, pad.getWidth() / 2f + bg / 3, bg / 2, 0));

        assertEquals("right;stop;", heard.toString());
    }
}
