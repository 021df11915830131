/*
 * Holds the pause callback's pending Log.i call for LogAspect's around advice, keeping callback,
 * tag, message and join point in state slots 0 to 3.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$10$AjcClosure1 extends AroundClosure {
    public CameraPlaybackByCloudModel$10$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object v1 = this.state[0];
        Object v2 = this.state[1];
        Object v3 = this.state[2];
        Object v4 = this.state[3];
        // The run parameter is unused, and the int from Log.i is boxed so that run can return an
        // Object.
        return Conversions.intObject(CameraPlaybackByCloudModel$10.i_aroundBody0(((CameraPlaybackByCloudModel$10) v1), ((String) v2), ((String) v3), ((JoinPoint) v4)));
    }
}
