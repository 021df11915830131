/*
 * Closure passed to LogAspect for AlarmListCallback's error log. run ignores its argument, unpacks
 * the state array (callback, tag, message, join point) into logInfoAroundBody0, and boxes the
 * returned int.
 */
package com.dravafen.baby.video.playback.sdcard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlarmListCallbackClosure1 extends AroundClosure {
    public AlarmListCallbackClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AlarmListCallback.logInfoAroundBody0((AlarmListCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
