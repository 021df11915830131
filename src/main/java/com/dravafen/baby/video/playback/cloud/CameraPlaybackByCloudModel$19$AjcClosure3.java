/*
 * Lets LogAspect's around advice run the download callback's failure log call.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$19$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$19$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order matches the array built in onFailure, whose message already includes errCode.
        // The int result is boxed.
        return Conversions.intObject(CameraPlaybackByCloudModel$19.logFailure((CameraPlaybackByCloudModel$19) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
