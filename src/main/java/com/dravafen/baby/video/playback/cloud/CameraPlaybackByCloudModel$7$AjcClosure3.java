/*
 * Around-advice closure for a log call in CameraPlaybackByCloudModel$7. run ignores its argument,
 * replays the captured state through i_aroundBody2, and boxes the int result.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$7$AjcClosure3 extends AroundClosure {
    public CameraPlaybackByCloudModel$7$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The state must hold a CameraPlaybackByCloudModel$7, two strings and a join point in that
        // order, or a cast fails.
        return Conversions.intObject(CameraPlaybackByCloudModel$7.i_aroundBody2((CameraPlaybackByCloudModel$7) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]));
    }
}
