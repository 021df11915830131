/*
 * Checks that a tap on the full screen ruler of CameraScreenOperateLayout reports, through
 * onBarMoveFinish, the recording under the ruler's current time. The test gives the layout one
 * piece, places the ruler at a time inside it and applies this with rulerSet. It then sends a down
 * and an up to the ruler view and reads the start, end and current values handed to the listener.
 */
package com.calverex.smart.camera.uiview.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.timerrulerview.OldTimebarView;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraScreenOperateLayoutTest {

    @Test
    public void liftingTheFullScreenRulerInARecordingReportsThatRecordingAndTheTime() {
        CameraScreenOperateLayout layout = new CameraScreenOperateLayout(RuntimeEnvironment.getApplication());
        final List<Long> finished = new ArrayList<>();
        layout.setOnRuleMoveListener(new OldTimebarView.OnBarMoveListener() {
            @Override
            public void onBarMove(long startTime, long endTime, long currentTime) {
            }

            @Override
            public void onBarMoveFinish(long startTime, long endTime, long currentTime) {
                finished.add(startTime);
                finished.add(endTime);
                finished.add(currentTime);
            }

            @Override
            public void onBarActionDown() {
            }
        });
        List<TimePieceBean> pieces = new ArrayList<>();
        pieces.add(new TimePieceBean(1000, 2000, 0));
        layout.updateRulerView(pieces);
        // 1500_000 goes in here and 1500 comes back as the current time, a factor of 1000 between
        // them. That 1500 lies inside the piece 1000..2000, which is why this piece is the one
        // reported.
        layout.updateCurrentRulerViewScale(1500_000L);
        // rulerSet is called after the pieces and the scale are given, and before any touch.
        layout.rulerSet();

        View ruler = layout.findViewById(R.id.rv_ruler_screen);
        // Down and up happen at the same point 10 ms apart, with no move in between.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 5, 0));

        assertEquals(3, finished.size());
        assertEquals(1000L, (long) finished.get(0));
        assertEquals(2000L, (long) finished.get(1));
        assertEquals(1500L, (long) finished.get(2));
    }
}
