/*
 * Replays the state built for the day-count message at the start of
 * CameraPlaybackByCloudModel$3.onSuccess into logInfo0 when the advice proceeds, boxing the int
 * from Log.i as run's result.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$3$AjcClosure1 extends AroundClosure {
    public CameraPlaybackByCloudModel$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel$3.logInfo0((CameraPlaybackByCloudModel$3) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
