/*
 * Replays the state built in CameraPlaybackByCloudModel$20.onFailure for the download-failed
 * message into logInfo2 when the advice proceeds, boxing the int from Log.i as the Object that run
 * returns.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$20$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$20$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CameraPlaybackByCloudModel$20.logInfo2((CameraPlaybackByCloudModel$20) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
