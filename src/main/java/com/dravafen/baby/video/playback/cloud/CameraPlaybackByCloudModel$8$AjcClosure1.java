/*
 * Closure that carries the arguments of the Log.i call in onSuccess of
 * CameraPlaybackByCloudModel$8 through LogAspect's around advice.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$8$AjcClosure1 extends AroundClosure {
    public CameraPlaybackByCloudModel$8$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel$8.i_aroundBody0((CameraPlaybackByCloudModel$8) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
