/*
 * Carries the arguments of CameraPlaybackByCloudModel.i_aroundBody18 into an around advice as a
 * closure.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$AjcClosure19 extends AroundClosure {
    public CameraPlaybackByCloudModel$AjcClosure19(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel.i_aroundBody18((CameraPlaybackByCloudModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
