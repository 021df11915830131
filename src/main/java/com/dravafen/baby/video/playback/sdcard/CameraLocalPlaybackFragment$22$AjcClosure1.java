package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * This closure is handed to LogAspect.logAround. run reads state in the order self, tag, msg,
 * joinPoint, calls i_aroundBody0 and boxes the int result.
 */
public class CameraLocalPlaybackFragment$22$AjcClosure1 extends AroundClosure {
    public CameraLocalPlaybackFragment$22$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$22.i_aroundBody0((com.dravafen.baby.video.playback.sdcard.CameraLocalPlaybackFragment$22) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
