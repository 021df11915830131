/*
 * On every intercepted event, this finds its ViewPager2 child and decides whether the swipe
 * belongs to the pager. It keeps the first finger position from the down event. Once the finger
 * passes the touch slop, it compares horizontal and vertical travel against the pager's
 * orientation and tells the ancestors whether they may intercept. Each gesture blocks the
 * ancestors on down and releases them on up or cancel, so a blocked state never outlives its
 * gesture. Interception itself is left to FrameLayout.
 */
package com.dravafen.baby.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a ViewPager2 inside a page that scrolls the other way: a swipe along the pager's
 * direction is kept from the scrolling parents, any other is left to them.
 */
public class ViewPager2Container extends FrameLayout {
    private final int touchSlop;
    private float startX;
    private float startY;

    public ViewPager2Container(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private ViewPager2 findPager() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager2) {
                return (ViewPager2) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 pager = findPager();
        // With no pager, or with user input turned off on it, the ancestors keep their normal
        // interception.
        if (pager == null || !pager.isUserInputEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // The ancestors are blocked at once, so that none of them takes the gesture before
                // its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                if (dx > touchSlop || dy > touchSlop) {
                    boolean horizontalPager = pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
                    // Example: for a horizontal pager, a move of dx 30 and dy 10 past the slop
                    // runs along the pager, so the ancestors stay blocked. dx 10 and dy 30
                    // releases them.
                    boolean alongPager = horizontalPager ? dx > dy : dy > dx;
                    getParent().requestDisallowInterceptTouchEvent(alongPager);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
