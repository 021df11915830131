/*
 * Holds only the tag, message and JoinPoint, because the logging call sits in a static method. run
 * passes them to CameraPlaybackBaseModel.i_aroundBody0 and boxes the int.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$AjcClosure1 extends AroundClosure {
    public CameraPlaybackBaseModel$AjcClosure1(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] objs) {
        Object[] args = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel.i_aroundBody0((String) args[0], (String) args[1], (JoinPoint) args[2]));
    }
}
