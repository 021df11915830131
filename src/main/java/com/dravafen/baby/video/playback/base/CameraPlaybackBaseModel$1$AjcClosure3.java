/*
 * Same shape as CameraPlaybackBaseModel$1$AjcClosure1. Its stored callback, tag, message and
 * JoinPoint go to CameraPlaybackBaseModel$1.i_aroundBody2, and the int that Log.i returns comes
 * back boxed as an Object.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$1$AjcClosure3 extends AroundClosure {
    public CameraPlaybackBaseModel$1$AjcClosure3(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] state) {
        Object[] objState = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$1.i_aroundBody2((CameraPlaybackBaseModel$1) objState[0], (String) objState[1], (String) objState[2], (JoinPoint) objState[3]));
    }
}
