/*
 * Adds a locked flag that the two touch methods check before handing the event to ViewPager.
 */
package com.calverex.smart.uispecs.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be locked; pages then change only through setCurrentItem.
 */
public class ScrollViewPager extends ViewPager {

    private boolean locked = false;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, this returns false before ViewPager is asked, so touches go through to the
        // pages and are never taken as a swipe.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the pager does not consume drags, so no page change can start from a touch.
        return !locked && super.onTouchEvent(ev);
    }
}
