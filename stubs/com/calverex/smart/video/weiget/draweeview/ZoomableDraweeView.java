// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomableDraweeView extends ImageView {
    public float aspectRatio;
    public Object controller;
    public Object tapListener;
    public ZoomableDraweeView(Context p0) {
        super(p0);
    }
    public ZoomableDraweeView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public ZoomableDraweeView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public void setZoomableController(Object p0) {
    }
    public void setTapListener(Object p0) {
    }
}
