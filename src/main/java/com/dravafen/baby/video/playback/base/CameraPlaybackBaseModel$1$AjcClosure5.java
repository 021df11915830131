/*
 * Runs the error-log call of CameraPlaybackBaseModel$1. run reads this.state rather than its
 * parameter, forwards the four stored values to i_aroundBody4 and boxes the returned int.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$1$AjcClosure5 extends AroundClosure {
    public CameraPlaybackBaseModel$1$AjcClosure5(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] state) {
        Object[] objState = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$1.i_aroundBody4((CameraPlaybackBaseModel$1) objState[0], (String) objState[1], (String) objState[2], (JoinPoint) objState[3]));
    }
}
