/*
 * Holds a gesture detector, a Scroller and a main-thread handler, and needs every touch event
 * passed to onTouchEvent. A press stops any fling, each move reports the change in x, and a fling
 * from the detector is then driven by flingStep every 16 ms. A release without a fling, or the end
 * of a fling, goes through justify. The pinch mode is set from outside and stops drags and flings
 * from being reported.
 */
package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns the touches on a time ruler into horizontal scroll distances (pixels, positive when the
 * finger moves right): dragging reports them at once, a fling keeps reporting them until it slows
 * down. When the scroll ends the listener is asked to justify the ruler, then told it finished.
 * While two fingers pinch (ZOOM) drags are not reported.
 */
public class RulerViewScroller {

    public interface ScrollingListener {
        void onScroll(int distance);

        void onStarted();

        void onFinished();

        void onJustify();
    }

    private static final int FLING_FRAME_DELAY = 16;
    /** The ruler's touch modes (TimeRulerRealView.NONE and ZOOM). */
    private static final int MODE_NONE = 0;
    private static final int MODE_ZOOM = 2;

    private final ScrollingListener listener;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The fling always starts at x 0, so this is reset to 0 with each new fling.
     */
    private int lastScrollX;
    private float lastTouchedX;
    /**
     * Set with the first reported drag so onStarted and onFinished come in pairs.
     */
    private boolean isScrollingPerformed;
    private int mPinchedMode = MODE_NONE;

    /**
     * Reports the distance moved since the last step, e.g. positions 30 then 52 give 30 then 22,
     * and posts itself again until the scroller stops, then justifies.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currX = scroller.getCurrX();
            int delta = currX - lastScrollX;
            lastScrollX = currX;
            if (delta != 0) {
                listener.onScroll(delta);
            }
            if (scroller.isFinished()) {
                justify();
            } else {
                handler.postDelayed(this, FLING_FRAME_DELAY);
            }
        }
    };

    public RulerViewScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are reported from onTouchEvent.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returning false during a pinch lets onTouchEvent justify on release.
                if (mPinchedMode == MODE_ZOOM) {
                    return false;
                }
                lastScrollX = 0;
                // The fling has an unbounded x range and no y movement; the sign of velocityX
                // keeps the distances positive when the finger moves right.
                scroller.fling(0, 0, (int) velocityX, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
                // Removing a pending step first keeps only one chain of steps running.
                handler.removeCallbacks(flingStep);
                handler.post(flingStep);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public void setmPinchedMode(int mode) {
        mPinchedMode = mode;
    }

    /**
     * Stops the scroller and any pending step without calling justify, so no onJustify or
     * onFinished follows.
     */
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
        handler.removeCallbacks(flingStep);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The cast drops fractions, e.g. x 100.0 to 100.7 gives 0 and nothing is reported,
                // and the last x still moves to 100.7.
                int distanceX = (int) (event.getX() - lastTouchedX);
                // During a pinch the last x keeps following the finger, so the bar does not jump
                // when the pinch ends.
                if (distanceX != 0 && mPinchedMode != MODE_ZOOM) {
                    startScrolling();
                    listener.onScroll(distanceX);
                }
                lastTouchedX = event.getX();
                break;
            default:
                break;
        }
        // On release, when the detector starts no fling, justify runs now; after a fling,
        // flingStep runs it when the fling stops.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    /**
     * onJustify is sent on every end, onFinished only after onStarted.
     */
    private void justify() {
        listener.onJustify();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            listener.onFinished();
        }
    }
}
