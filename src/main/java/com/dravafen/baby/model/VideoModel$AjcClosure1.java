/*
 * Carries the arguments of the Log.e call in VideoModel.hasSdCard, including its exception, so
 * LogAspect's around advice can run that call when it proceeds.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoModel$AjcClosure1 extends AroundClosure {
    public VideoModel$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoModel model = (VideoModel)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        // The Throwable sits in slot 3 and the join point in slot 4, matching the five-element
        // array built in hasSdCard.
        Throwable tr = (Throwable)state[3];
        JoinPoint joinPoint = (JoinPoint)state[4];
        return Conversions.intObject(VideoModel.logError(model, tag, msg, tr, joinPoint));
    }
}
