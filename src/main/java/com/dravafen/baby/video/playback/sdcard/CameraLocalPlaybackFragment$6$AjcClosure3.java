/*
 * AspectJ around closure for the Log.i call in onStopRecordFailure, which LogAspect.logAround runs
 * to proceed.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$6$AjcClosure3 extends AroundClosure {
    public CameraLocalPlaybackFragment$6$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The state array is built in onStopRecordFailure as {callback, tag, msg, joinPoint},
        // which matches these casts; the int returned by Log.i is boxed.
        return Conversions.intObject(CameraLocalPlaybackFragment$6.i_aroundBody2((CameraLocalPlaybackFragment$6) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
