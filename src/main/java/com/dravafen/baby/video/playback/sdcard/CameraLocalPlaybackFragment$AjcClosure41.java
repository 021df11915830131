/*
 * AroundClosure through which LogAspect proceeds into CameraLocalPlaybackFragment.i_aroundBody40
 * using its stored arguments.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$AjcClosure41 extends AroundClosure {
    public CameraLocalPlaybackFragment$AjcClosure41(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // Reads the state captured at construction, casting it as fragment, two Strings and a
        // JoinPoint in that order, then boxes the int result.
        return Conversions.intObject(CameraLocalPlaybackFragment.i_aroundBody40((CameraLocalPlaybackFragment) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
