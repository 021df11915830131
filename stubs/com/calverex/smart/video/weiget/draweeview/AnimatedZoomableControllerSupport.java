// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

/** How far a ZoomableDraweeView may zoom in (1 is the fitted size). */
public class AnimatedZoomableControllerSupport {
    private float maxScaleFactor = 2f;

    public static AnimatedZoomableControllerSupport newInstance() {
        return new AnimatedZoomableControllerSupport();
    }

    public float getMaxScaleFactor() {
        return maxScaleFactor;
    }

    public void setMaxScaleFactor(float maxScaleFactor) {
        this.maxScaleFactor = Math.max(1f, maxScaleFactor);
    }
}
