// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Double tap on a ZoomableDraweeView: zooms in to its largest factor, or back to the fitted size. */
public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomableDraweeView view;

    public DoubleTapGestureListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        if (view == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            view.zoomTo(view.getZoom() > 1f ? 1f : view.getMaxZoom());
        }
        return true;
    }
}
