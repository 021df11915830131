/*
 * Passes its four captured values, in array order, to CameraPlaybackByCloudModel$4.i_aroundBody4
 * when the around advice proceeds, and boxes the returned int because run must return Object.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$4$AjcClosure5 extends AroundClosure {
    public CameraPlaybackByCloudModel$4$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel$4.i_aroundBody4((CameraPlaybackByCloudModel$4) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
