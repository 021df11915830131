/*
 * Carries the arguments of the opened-status Log.i call in VideoModel$1.onSuccess so LogAspect's
 * around advice can run that call when it proceeds.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoModel$1$AjcClosure1 extends AroundClosure {
    public VideoModel$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow the array built in onSuccess: callback, tag, message, join point. A
        // different order would fail these casts.
        VideoModel$1 callback = (VideoModel$1)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(VideoModel$1.logInfoSuccess(callback, tag, msg, joinPoint));
    }
}
