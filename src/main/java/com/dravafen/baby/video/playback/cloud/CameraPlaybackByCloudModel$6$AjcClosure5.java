/*
 * Around-advice closure for the failure log in CameraPlaybackByCloudModel$6. run ignores its
 * argument, replays the captured state through e_aroundBody4, and boxes the int.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$6$AjcClosure5 extends AroundClosure {
    public CameraPlaybackByCloudModel$6$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The state has five entries, with the exception fourth, matching the array built in
        // onFail; any other order fails with ClassCastException.
        return Conversions.intObject(CameraPlaybackByCloudModel$6.e_aroundBody4((CameraPlaybackByCloudModel$6) state2[0], (String) state2[1], (String) state2[2], (Throwable) state2[3], (JoinPoint) state2[4]));
    }
}
