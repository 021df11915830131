/*
 * Lets LogAspect run the Log.i body of CameraLocalPlaybackFragment$33 with the arguments captured
 * when the closure was built.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$33$AjcClosure1 extends AroundClosure {
    public CameraLocalPlaybackFragment$33$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state, not args. The state must hold the instance, tag, message and JoinPoint in
     * that order, and the int result is boxed for LogAspect.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraLocalPlaybackFragment$33 aThis = (CameraLocalPlaybackFragment$33) state[0];
        return Conversions.intObject(CameraLocalPlaybackFragment$33.i_aroundBody0(aThis, (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
