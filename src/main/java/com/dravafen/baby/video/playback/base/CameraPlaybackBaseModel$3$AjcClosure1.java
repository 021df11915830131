/*
 * Stores this callback, tag, message and JoinPoint. run ignores its argument, calls
 * CameraPlaybackBaseModel$3.i_aroundBody0 with that state and boxes the int result.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$3$AjcClosure1 extends AroundClosure {
    public CameraPlaybackBaseModel$3$AjcClosure1(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] objs) {
        Object[] args = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$3.i_aroundBody0((CameraPlaybackBaseModel$3) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
