/*
 * Wraps the "already activated" log call of CameraPlaybackBaseModel$2. run uses the stored
 * four-element state, calls i_aroundBody2 and returns its int boxed through Conversions.intObject.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$2$AjcClosure3 extends AroundClosure {
    public CameraPlaybackBaseModel$2$AjcClosure3(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] state) {
        Object[] objState = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$2.i_aroundBody2((CameraPlaybackBaseModel$2) objState[0], (String) objState[1], (String) objState[2], (JoinPoint) objState[3]));
    }
}
