/*
 * A ViewPager whose paging can be switched off entirely, or blocked only for the rest of the
 * current gesture. isCanScroll gates both intercepting and handling touches, so when it is false
 * every touch is left to child views. isTempForbidScroll only stops interception of move events
 * and is cleared on down, up or cancel, so a caller sets it mid-gesture and it lasts until the
 * finger lifts.
 */
package com.calverex.smart.ipc.camera.multi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {
    /**
     * Whether to allow scrolling
     */
    private boolean isCanScroll = true;

    /**
     * Refrain from sliding
     */
    private boolean isTempForbidScroll = false;

    public InterceptViewPager(Context context) {
        super(context);
    }

    public InterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                isTempForbidScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Prohibit scrolling temporarily
                if (isTempForbidScroll) {
                    // Not intercepting leaves the move with the child that is already handling the
                    // gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTempForbidScroll = false;
                break;
            default:
                break;
        }
        return isCanScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled pager also ignores touches that reach it directly, so it cannot be swiped.
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    /**
     * @param forbidScroll Prohibit scrolling temporarily, restore when lifting fingers
     */
    public void setTempForbidScroll(boolean forbidScroll) {
        isTempForbidScroll = forbidScroll;
    }

}
