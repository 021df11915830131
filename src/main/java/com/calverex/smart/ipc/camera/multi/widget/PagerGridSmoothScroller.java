/*
 * A smooth scroller for the paged grid that moves at a fixed 30 ms per inch, whatever the screen
 * density.
 */
package com.calverex.smart.ipc.camera.multi.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * @see androidx.recyclerview.widget.LinearSmoothScroller
 */
public class PagerGridSmoothScroller extends LinearSmoothScroller {
    private static final float MILLISECONDS_PER_INCH = 30f;

    public PagerGridSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: at 480 dpi each pixel takes 30 / 480 = 0.0625 ms, so a 1080-pixel page takes
        // about 68 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

}
