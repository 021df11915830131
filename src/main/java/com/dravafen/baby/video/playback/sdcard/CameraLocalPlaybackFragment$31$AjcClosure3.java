/*
 * Around-closure for the second Log.i call in CameraLocalPlaybackFragment$31. run passes the four
 * saved state slots to i_aroundBody2 and returns the int it gets back as a boxed object.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$31$AjcClosure3 extends AroundClosure {
    public CameraLocalPlaybackFragment$31$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$31.i_aroundBody2((CameraLocalPlaybackFragment$31) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
