/*
 * Around-closure for a Log.e call in CameraLocalPlaybackFragment$31 that also carries a Throwable.
 * Its state has five slots: instance, tag, message, throwable and join point. run passes them to
 * e_aroundBody4 and boxes the int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$31$AjcClosure5 extends AroundClosure {
    public CameraLocalPlaybackFragment$31$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$31.e_aroundBody4((CameraLocalPlaybackFragment$31) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
