/*
 * Carries the onFailure Log.i call of CameraPlaybackByCloudModel$9 into LogAspect's around advice
 * as a closure.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$9$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$9$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel$9.i_aroundBody2((CameraPlaybackByCloudModel$9) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
