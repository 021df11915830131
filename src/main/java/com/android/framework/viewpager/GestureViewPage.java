/*
 * ViewPager that is its own GestureDetector listener, holding a GestureDetectorCompat bound to
 * itself; touch handling is left to ViewPager. Most callbacks return false, while onScroll and
 * onFling log their values through VolleyLog.
 */
package com.android.framework.viewpager;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.volley.VolleyLog;

public class GestureViewPage extends ViewPager implements GestureDetector.OnGestureListener {
    protected GestureDetectorCompat mGestureDetectorCompat;

    /**
     * Both constructors call init, so the detector exists whether the view is inflated from XML or
     * built in code.
     */
    public GestureViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureViewPage(Context context) {
        super(context);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    private void init(Context context) {
        this.mGestureDetectorCompat = new GestureDetectorCompat(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Claims the scroll only when vertical movement exceeds horizontal and is over 10 pixels;
        // for example dx=3, dy=-12 returns true, while dx=3, dy=8 returns false.
        if (Math.abs(distanceY) > Math.abs(distanceX) && Math.abs(distanceY) > 10) {
            VolleyLog.e(" distanceX=%.6f distanceY=%.6f",distanceX,distanceY);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Logs the velocities but returns false, leaving the fling unconsumed.
        VolleyLog.e(" velocityX=%.6f velocityY=%.6f",velocityX,velocityY);
        return false;
    }
}
