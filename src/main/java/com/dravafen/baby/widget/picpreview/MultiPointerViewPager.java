package com.dravafen.baby.widget.picpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the picture preview. A pinch on a page hands the pager pointer events whose index
 * it no longer knows; ViewPager then throws, so such events are dropped here instead.
 */
public class MultiPointerViewPager extends ViewPager {

    public MultiPointerViewPager(Context context) {
        super(context);
    }

    public MultiPointerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
