/*
 * Around-advice closure for the failure log in CameraPlaybackByCloudModel$5. run ignores its
 * argument, replays the captured state through i_aroundBody0, and boxes the int result.
 */
package com.dravafen.baby.video.playback.cloud;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraPlaybackByCloudModel$5$AjcClosure1 extends AroundClosure {
    public CameraPlaybackByCloudModel$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // State order is listener, tag, message, join point, matching the array built in
        // onFailure; any other order fails with ClassCastException.
        return Conversions.intObject(CameraPlaybackByCloudModel$5.i_aroundBody0((CameraPlaybackByCloudModel$5) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]));
    }
}
