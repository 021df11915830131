/*
 * AroundClosure that lets LogAspect proceed into CameraLocalPlaybackFragment.i_aroundBody0 using
 * arguments captured when the closure was built.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$AjcClosure1 extends AroundClosure {
    public CameraLocalPlaybackFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The state must be ordered fragment, String, String, JoinPoint, or a cast throws
        // ClassCastException; the int result is boxed.
        return Conversions.intObject(CameraLocalPlaybackFragment.i_aroundBody0((CameraLocalPlaybackFragment) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
