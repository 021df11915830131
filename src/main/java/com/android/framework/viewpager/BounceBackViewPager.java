/*
 * Tracks the last touch x on each move; when the first page is dragged right or the last page
 * left, it adds a third of the move to overscroll, shifts the whole view by it and consumes the
 * event. On release or cancel the offset animates back to 0 over 200 ms.
 */
package com.android.framework.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that, dragged on past its first or last page, follows the finger a little (a third of the
 * drag) and springs back when let go.
 */
public class BounceBackViewPager extends ViewPager {
    private float lastX;
    private float overscroll;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // Checking overscroll as well lets a drag back toward center keep shrinking the
                // offset instead of passing the move to the pager; with one page both checks
                // apply.
                boolean atStart = getCurrentItem() == 0 && (dx > 0 || overscroll > 0);
                boolean atEnd = getCurrentItem() == count - 1 && (dx < 0 || overscroll < 0);
                if (count > 0 && (atStart || atEnd)) {
                    // A 30 px move adds 10 px to the offset.
                    overscroll += dx / 3f;
                    setTranslationX(overscroll);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    overscroll = 0;
                    animate().translationX(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        // Down events, and moves that are not overscroll, still reach the pager.
        return super.onTouchEvent(ev);
    }
}
