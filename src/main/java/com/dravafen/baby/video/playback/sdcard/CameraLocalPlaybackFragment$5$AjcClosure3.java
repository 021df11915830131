/*
 * Closure for the log call in the timer's error consumer. run ignores its args, unpacks the four
 * captured values in order, and returns i_aroundBody2's Log.i result boxed as an Integer.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$5$AjcClosure3 extends AroundClosure {
    public CameraLocalPlaybackFragment$5$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$5.i_aroundBody2((CameraLocalPlaybackFragment$5) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
