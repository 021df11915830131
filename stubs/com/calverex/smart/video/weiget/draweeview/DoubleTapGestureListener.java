// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.video.weiget.draweeview;

public class DoubleTapGestureListener {
    public DoubleTapGestureListener() {
    }
    public DoubleTapGestureListener(Object p0) {
    }
    public boolean onDoubleTapEvent(Object p0) {
        return false;
    }
}
