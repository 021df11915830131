/*
 * AspectJ around closure for the Log.i call in onStopRecordSuccess, which LogAspect.logAround runs
 * when it lets the call proceed.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraLocalPlaybackFragment$6$AjcClosure1 extends AroundClosure {
    public CameraLocalPlaybackFragment$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // The state array is built in onStopRecordSuccess as {callback, tag, msg, joinPoint}, and
        // the casts depend on that order; the int from Log.i is boxed.
        return Conversions.intObject(CameraLocalPlaybackFragment$6.i_aroundBody0((CameraLocalPlaybackFragment$6) args[0], (String) args[1], (String) args[2], (JoinPoint) args[3]));
    }
}
