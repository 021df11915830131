/*
 * Carries the arguments of the Log.i call in VideoModel$2.accept so LogAspect's around advice can
 * run that call when it proceeds.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoModel$2$AjcClosure1 extends AroundClosure {
    public VideoModel$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoModel$2 consumer = (VideoModel$2)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        // The slots follow the array built in accept: consumer, tag, message, join point. A
        // different order would fail these casts.
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(VideoModel$2.logInfoAccept(consumer, tag, msg, joinPoint));
    }
}
