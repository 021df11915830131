/*
 * Wraps the failure log call of CameraPlaybackByCloudModel$17 so that LogAspect's around advice
 * can run it.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$17$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$17$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is callback, tag, message and join point, as packed in onError, and the int
        // result is boxed.
        return Conversions.intObject(CameraPlaybackByCloudModel$17.logFailure((CameraPlaybackByCloudModel$17) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
