// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * A Fresco image view that zooms: pinching scales the picture between its fitted size and the controller's
 * largest factor, and the tap listener hears taps and double taps.
 */
public class ZoomableDraweeView extends GenericDraweeView {
    private AnimatedZoomableControllerSupport zoomableController = AnimatedZoomableControllerSupport.newInstance();
    private GestureDetector.SimpleOnGestureListener tapListener;
    private GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setZoomableController(AnimatedZoomableControllerSupport controller) {
        zoomableController = controller != null ? controller : AnimatedZoomableControllerSupport.newInstance();
        zoomTo(1f);
    }

    public GestureDetector.SimpleOnGestureListener getTapListener() {
        return tapListener;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapListener = listener;
        tapDetector = listener != null ? new GestureDetector(getContext(), listener) : null;
    }

    /** The current zoom (1 is the fitted size). */
    float getZoom() {
        return getScaleX();
    }

    float getMaxZoom() {
        return zoomableController.getMaxScaleFactor();
    }

    /** Zooms to the given factor, kept between 1 and the controller's largest factor. */
    void zoomTo(float scale) {
        float clamped = Math.max(1f, Math.min(scale, zoomableController.getMaxScaleFactor()));
        setScaleX(clamped);
        setScaleY(clamped);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        if (tapDetector != null) {
            handled |= tapDetector.onTouchEvent(event);
        }
        return handled || super.onTouchEvent(event);
    }
}
