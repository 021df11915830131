/*
 * Around-closure that unpacks its state array of listener, tag, message and join point, passes
 * them to CameraLocalPlaybackFragment$19.logCall0, and boxes the int result as an Object.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$19$AjcClosure1 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$19.logCall0((CameraLocalPlaybackFragment$19) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }

    public CameraLocalPlaybackFragment$19$AjcClosure1(Object[] state) {
        super(state);
    }
}
