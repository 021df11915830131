/*
 * Schedules one Runnable on a main-looper Handler that advances the pager a page and reposts
 * itself after interval while running is set. startAutoScroll and stopAutoScroll toggle that flag
 * and the pending post, and detaching from the window stops the loop.
 */
package com.android.framework.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that turns to its next page by itself every interval while auto scroll runs; after the
 * last page it starts again at the first (with border animation off, without the sliding).
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean borderAnimation = true;
    private boolean running;

    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 3 pages and page 2 showing, next is 3, so the pager goes back to page 0,
                // animated only if borderAnimation is set.
                if (next >= adapter.getCount()) {
                    setCurrentItem(0, borderAnimation);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // Rescheduling reads interval each time, so setInterval takes effect from the next
            // turn; with no adapter or a single page the loop keeps running but turns nothing.
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void startAutoScroll() {
        // Removing first keeps a second start call from leaving two loops posted.
        handler.removeCallbacks(scrollOnce);
        running = true;
        handler.postDelayed(scrollOnce, interval);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(scrollOnce);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler does not keep posting for a view that is gone.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
