/*
 * A swipe-to-refresh container that does not claim touches landing on a camera view or on an
 * advertisement view. On each interception check it compares the touch's raw screen point with the
 * on-screen bounds of the camera views from the fragment list, and then with the advertisement
 * view. On a hit it asks its parent not to intercept and returns false. Otherwise it uses normal
 * SwipeRefreshLayout behaviour. Both targets come from setters and may be left null.
 */
package com.dravafen.baby.widget.pulltorefresh;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;

import java.util.List;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private static final String TAG = "MySwipeRefreshLayout";
    private List<CameraAtNewHomeFragment> cameraFragmentList;
    /**
     * One rectangle is reused by every call to calcViewScreenLocation, so a returned RectF is
     * overwritten by the next call and must not be kept.
     */
    private final RectF rectF = new RectF();
    private ViewGroup advertisementView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraFragmentList(List<CameraAtNewHomeFragment> cameraFragmentList) {
        this.cameraFragmentList = cameraFragmentList;
    }

    public void setAdvertisementView(ViewGroup advertisementView){
        this.advertisementView = advertisementView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        event.getPointerCount();
        // Camera views are tested before the advertisement view, so a touch over both is treated
        // as a camera touch. The target's own onInterceptTouchEvent result is ignored. Returning
        // false lets the event flow down to children as usual.
        ViewGroup cameraView = getTouchCameraRole(event);
        if (cameraView != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
            cameraView.onInterceptTouchEvent(event);
            return false;
        }

        ViewGroup advertisementView = getTouchAdRole(event);
        if (advertisementView != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
            advertisementView.onInterceptTouchEvent(event);
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Compares raw screen coordinates with each view's on-screen bounds and returns the first
     * match in list order. A fragment with a null camera view is skipped.
     */
    public ThingCameraView getTouchCameraRole(MotionEvent event) {
        if (cameraFragmentList == null || cameraFragmentList.size() == 0) {
            return null;
        }
        for (CameraAtNewHomeFragment cameraFragment : cameraFragmentList) {
            ThingCameraView cameraView = cameraFragment.getCameraView();
            if (cameraView == null) {
                continue;
            }
            RectF rectF = calcViewScreenLocation(cameraView);
            if (rectF.contains(event.getRawX(), event.getRawY())) {
                return cameraView;
            }
        }
        return null;
    }

    /**
     * Uses the same raw-coordinate hit test as getTouchCameraRole, applied to the single
     * advertisement view. Returns null when no view was set or the touch falls outside it.
     */
    public ViewGroup getTouchAdRole(MotionEvent event) {
        if (advertisementView == null) {
            return null;
        }
        RectF rectF = calcViewScreenLocation(advertisementView);
        if (rectF.contains(event.getRawX(), event.getRawY())) {
            return advertisementView;
        }
        return null;
    }

    // 获取该view在屏幕上的坐标
    public RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rectF.left = location[0];
        rectF.top = location[1];
        // Right and bottom add the view's size to its top-left screen position. For example, a
        // 200x100 view at (50, 300) gives the rectangle 50,300 to 250,400.
        rectF.right = location[0] + view.getWidth();
        rectF.bottom = location[1] + view.getHeight();
        return rectF;
    }
}
