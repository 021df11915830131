/*
 * Zooms and moves its first child through the child's view properties. A ScaleGestureDetector and
 * a GestureDetector both see every touch while scaling is on. A pinch multiplies scale within 1 to
 * 4, a double tap toggles between 1 and 2, and a one-finger drag adds to the translation only
 * while zoomed. Each change goes through applyTransform, which clamps the translation and writes
 * scale and translation to the child. The fields carry these values from one gesture to the next.
 */
package com.dravafen.baby.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets its content (the first child) be zoomed with two fingers (1x to 4x), moved with one while
 * zoomed, and switched between 1x and 2x with a double tap. setCanScale(false) turns the gestures
 * off. The listener hears when a move or a zoom begins and about taps.
 */
public class ZoomLayout extends FrameLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ZoomLayoutGestureListener zoomLayoutGestureListener;
    private boolean canScale = true;
    private float scale = MIN_SCALE;
    private float translationX;
    private float translationY;
    private boolean scrolling;

    public interface ZoomLayoutGestureListener {
        void onScrollBegin();

        void onScaleGestureBegin();

        void onSingleTap();

        void onDoubleTap();
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (zoomLayoutGestureListener != null) {
                    zoomLayoutGestureListener.onScaleGestureBegin();
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 3x, a pinch step with factor 1.5 would give 4.5 and is held at 4. At
                // 1x, a factor of 0.8 stays at 1.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyTransform();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // This resets on every first finger down, so onScrollBegin fires once per drag.
                scrolling = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (zoomLayoutGestureListener != null) {
                    zoomLayoutGestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x returns to 1x, not only 2x.
                scale = scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                applyTransform();
                if (zoomLayoutGestureListener != null) {
                    zoomLayoutGestureListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag leaves the translation as it is.
                if (scale <= MIN_SCALE) {
                    return false;
                }
                if (!scrolling) {
                    scrolling = true;
                    if (zoomLayoutGestureListener != null) {
                        zoomLayoutGestureListener.onScrollBegin();
                    }
                }
                // The distances are the previous position minus the new one, so subtracting them
                // moves the content with the finger.
                translationX -= distanceX;
                translationY -= distanceY;
                applyTransform();
                return true;
            }
        });
    }

    /**
     * Turning scaling off also returns to 1x. At that scale, applyTransform clamps the translation
     * to zero.
     */
    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
        if (!canScale) {
            scale = MIN_SCALE;
            applyTransform();
        }
    }

    public void setZoomLayoutGestureListener(ZoomLayoutGestureListener listener) {
        this.zoomLayoutGestureListener = listener;
    }

    /**
     * Keeps the zoomed content covering the view: it can move at most by what it outgrows.
     */
    private void applyTransform() {
        if (getChildCount() == 0) {
            return;
        }
        View content = getChildAt(0);
        // Scaled about its centre, the child overhangs each side by size * (scale - 1) / 2. For
        // example, a 1000px wide child at 2x may move 500px either way.
        float maxX = content.getWidth() * (scale - 1) / 2f;
        float maxY = content.getHeight() * (scale - 1) / 2f;
        translationX = Math.max(-maxX, Math.min(maxX, translationX));
        translationY = Math.max(-maxY, Math.min(maxY, translationY));
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX(translationX);
        content.setTranslationY(translationY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture is taken from the children once a second finger is down or while zoomed, so
        // that pinches and drags reach the detectors here.
        return canScale && (ev.getPointerCount() > 1 || scale > MIN_SCALE) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScale) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the detectors need in
        // order to recognise taps and drags.
        return true;
    }
}
