/*
 * Holds a pending call for LogAspect's around advice, with a CameraPlaybackByCloudModel$13
 * instance, two strings and a join point in state slots 0 to 3.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$13$AjcClosure5 extends AroundClosure {
    public CameraPlaybackByCloudModel$13$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object v1 = this.state[0];
        Object v2 = this.state[1];
        Object v3 = this.state[2];
        Object v4 = this.state[3];
        // The run parameter is unused; the four state values go to
        // CameraPlaybackByCloudModel$13.i_aroundBody4, whose int result is boxed.
        return Conversions.intObject(CameraPlaybackByCloudModel$13.i_aroundBody4(((CameraPlaybackByCloudModel$13) v1), ((String) v2), ((String) v3), ((JoinPoint) v4)));
    }
}
