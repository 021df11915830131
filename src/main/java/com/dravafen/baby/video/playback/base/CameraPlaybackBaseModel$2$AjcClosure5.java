/*
 * Wraps the "not activated" log call of CameraPlaybackBaseModel$2. run forwards the stored
 * callback, tag, message and JoinPoint to i_aroundBody4 and returns the boxed int.
 */
package com.dravafen.baby.video.playback.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackBaseModel$2$AjcClosure5 extends AroundClosure {
    public CameraPlaybackBaseModel$2$AjcClosure5(Object[] objs) {
        super(objs);
    }

    public Object run(Object[] state) {
        Object[] objState = this.state;
        return Conversions.intObject(CameraPlaybackBaseModel$2.i_aroundBody4((CameraPlaybackBaseModel$2) objState[0], (String) objState[1], (String) objState[2], (JoinPoint) objState[3]));
    }
}
