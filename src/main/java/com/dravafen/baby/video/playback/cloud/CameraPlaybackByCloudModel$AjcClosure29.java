/*
 * Holds tag, message and join point for CameraPlaybackByCloudModel.i_aroundBody28, which takes no
 * model instance.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$AjcClosure29 extends AroundClosure {
    public CameraPlaybackByCloudModel$AjcClosure29(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel.i_aroundBody28((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
