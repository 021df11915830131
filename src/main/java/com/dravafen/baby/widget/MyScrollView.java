/*
 * Decides at each intercept whether a touch may become a scroll. If the touch's screen point lies
 * within the on-screen bounds of any camera view in the list, the scroll view does not intercept
 * it. The camera view then keeps the whole gesture. Without a list, every touch is handled as
 * usual.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import java.util.List;

/**
 * The home page's scroll view. A gesture that starts on a camera picture belongs to the camera
 * (zoom, pan), so the view does not take it for scrolling.
 */
public class MyScrollView extends ScrollView {

    private List<CameraAtNewHomeFragment> cameraFragmentList;
    /**
     * Reused for each hit test, so no rectangle is allocated during touch handling.
     */
    private final RectF rectF = new RectF();

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCameraFragmentList(List<CameraAtNewHomeFragment> cameraFragmentList) {
        this.cameraFragmentList = cameraFragmentList;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isTouchOnCamera(event)) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    private boolean isTouchOnCamera(MotionEvent event) {
        if (cameraFragmentList == null) {
            return false;
        }
        for (CameraAtNewHomeFragment cameraFragment : cameraFragmentList) {
            ThingCameraView cameraView = cameraFragment.getCameraView();
            // A camera fragment that has no view yet is skipped.
            if (cameraView == null) {
                continue;
            }
            int[] location = new int[2];
            // Screen coordinates are compared with the event's raw position, so the test holds
            // whatever the scroll offset and however deeply the camera is nested.
            cameraView.getLocationOnScreen(location);
            rectF.set(location[0], location[1], location[0] + cameraView.getWidth(), location[1] + cameraView.getHeight());
            if (rectF.contains(event.getRawX(), event.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
