/*
 * Carries the arguments of the Log.i call in VideoModel.updateTuyaVideoInfo so LogAspect's around
 * advice can run that call when it proceeds.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VideoModel$AjcClosure3 extends AroundClosure {
    public VideoModel$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoModel model = (VideoModel)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        // The slots follow the array built in updateTuyaVideoInfo: model, tag, message, join
        // point.
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(VideoModel.logInfo(model, tag, msg, joinPoint));
    }
}
