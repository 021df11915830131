/*
 * Wraps a call of CameraLocalPlaybackFragment$14.i_aroundBody8 as an AspectJ around closure, so an
 * around advice can run that call when it proceeds.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$14$AjcClosure9  extends AroundClosure {


    public CameraLocalPlaybackFragment$14$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Passes the stored target, two strings and join point to i_aroundBody8 in packed order
        // and boxes its int result.
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$14.i_aroundBody8((CameraLocalPlaybackFragment$14) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
