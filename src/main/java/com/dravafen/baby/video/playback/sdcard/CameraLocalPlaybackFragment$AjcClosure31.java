/*
 * AroundClosure through which LogAspect proceeds into CameraLocalPlaybackFragment.i_aroundBody30
 * using its stored arguments.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$AjcClosure31 extends AroundClosure {
    public CameraLocalPlaybackFragment$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The state entries are cast as fragment, String, String and JoinPoint, so they must be
        // stored in that order; the int result is boxed.
        return Conversions.intObject(CameraLocalPlaybackFragment.i_aroundBody30((CameraLocalPlaybackFragment) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
