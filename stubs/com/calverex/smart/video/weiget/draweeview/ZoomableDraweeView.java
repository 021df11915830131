// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

public class ZoomableDraweeView {
    public float aspectRatio;
    public Object controller;
    public Object tapListener;
    public void setZoomableController(Object p0) {
    }
    public void setTapListener(Object p0) {
    }
    public void setOnClickListener(Object p0) {
    }
}
