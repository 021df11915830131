/*
 * Closure handed to LogAspect.logAround by onPausePlaybackSuccess. run ignores its args parameter,
 * casts the four state entries as self, tag, message and join point, calls logCall0 and boxes the
 * int result.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$21$AjcClosure1 extends AroundClosure {
    public CameraLocalPlaybackFragment$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$21.logCall0((com.dravafen.baby.video.playback.sdcard.CameraLocalPlaybackFragment$21) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
