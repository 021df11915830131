/*
 * Keeps the callback, tag, message and JoinPoint in its inherited state array. run ignores its
 * argument, calls CameraPlaybackBaseModel$1.i_aroundBody0 with that state and boxes the int result
 * for LogAspect.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$1$AjcClosure1 extends AroundClosure {
    public CameraPlaybackBaseModel$1$AjcClosure1(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] state) {
        Object[] objState = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$1.i_aroundBody0((CameraPlaybackBaseModel$1) objState[0], (String) objState[1], (String) objState[2], (JoinPoint) objState[3]));
    }
}
