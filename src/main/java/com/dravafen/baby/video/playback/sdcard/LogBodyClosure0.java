/*
 * Lets LogAspect proceed into LocalPlaybackActivity.logBody0. run ignores its argument, unpacks
 * the activity, tag, msg and join point that resetView stored in state, and boxes the returned
 * int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogBodyClosure0 extends AroundClosure {
    public LogBodyClosure0(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LocalPlaybackActivity.logBody0((LocalPlaybackActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
