/*
 * Reacts to device orientation changes for a FullScreenVideoActivity. Each change is first logged,
 * with Log.i run through LogAspect's around advice. Portrait then finishes the activity only if a
 * landscape change already set its orientationChanged flag, while either landscape value becomes
 * the requested orientation.
 */
package com.dravafen.baby.video;

import android.content.Context;
import android.util.Log;

import com.dravafen.baby.utils.platform.DravafenOrientationListener;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FullScreenVideoActivity$6 implements DravafenOrientationListener.DeviceOrientationChangeListener<Context> {
    
    /**
     * Log.i call-site description, built once in the static block before any callback needs it.
     */
    private static JoinPoint.StaticPart logPoint;

    final FullScreenVideoActivity activity;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("FullScreenVideoActivity.java", FullScreenVideoActivity$6.class);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 778);
    }

    FullScreenVideoActivity$6(FullScreenVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The real Log.i, run when the aspect proceeds.
     */
    static final int i_aroundBody0(FullScreenVideoActivity$6 listener, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    
    public void onOrientationChange(int orientation) {
        try {
            String tag = this.activity.TAG;
            String msg = "onOrientationChange: 屏幕方向发生变化 " + orientation + " 屏幕方向发生变化 " + this.activity.orientationChanged;
            // Log.i call routed through LogAspect
            JoinPoint point = Factory.makeJP(logPoint, this, null, tag, msg);
            Object[] closureState = new Object[]{this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround((new FullScreenVideoActivity$6$AjcClosure1(closureState)).linkClosureAndJoinPoint(4096)));
            // Values match ActivityInfo orientations: 1 portrait, 0 landscape, 8 reverse
            // landscape.
            if (orientation == 1) {
                if (this.activity.orientationChanged) {
                    this.activity.finish();
                }
            } else if (orientation == 0 || orientation == 8) {
                this.activity.orientationChanged = true;
                // Skips re-requesting an orientation already in force.
                if (this.activity.getRequestedOrientation() == orientation) {
                    return;
                }

                this.activity.setRequestedOrientation(orientation);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    /**
     * Throws any Throwable, checked or not, unwrapped; the return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
