/*
 * Lets LogAspect run CameraLocalPlaybackFragment$4.w_aroundBody6 with the instance, two strings
 * and JoinPoint captured at construction.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$4$AjcClosure7 extends AroundClosure {
    public CameraLocalPlaybackFragment$4$AjcClosure7(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state, not args. A different element order makes the casts fail, and the int
     * result is boxed for LogAspect.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraLocalPlaybackFragment$4 aThis = (CameraLocalPlaybackFragment$4) state[0];
        return Conversions.intObject(CameraLocalPlaybackFragment$4.w_aroundBody6(aThis, (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
