/*
 * Around-closure that passes its stored listener, tag, message and join point to
 * CameraLocalPlaybackFragment$19.logCall6 and returns that int boxed, so the around advice can
 * hand it back.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$19$AjcClosure7 extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraLocalPlaybackFragment$19.logCall6((CameraLocalPlaybackFragment$19) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }

    public CameraLocalPlaybackFragment$19$AjcClosure7(Object[] state) {
        super(state);
    }
}
