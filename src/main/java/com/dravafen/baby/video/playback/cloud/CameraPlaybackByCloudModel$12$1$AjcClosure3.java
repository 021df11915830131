/*
 * Holds the pending failure log of the recording-start callback for LogAspect's around advice,
 * with callback, tag, message and join point in state slots 0 to 3.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$12$1$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$12$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object v1 = this.state[0];
        Object v2 = this.state[1];
        Object v3 = this.state[2];
        Object v4 = this.state[3];
        // The run parameter is unused, and the int from i_aroundBody2 is boxed so that run can
        // return an Object.
        return Conversions.intObject(CameraPlaybackByCloudModel$12$1.i_aroundBody2(((CameraPlaybackByCloudModel$12$1) v1), ((String) v2), ((String) v3), ((JoinPoint) v4)));
    }
}
