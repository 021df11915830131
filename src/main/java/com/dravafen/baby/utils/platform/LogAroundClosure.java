/*
 * Closure passed to LogAspect's around advice; run ignores its argument and reads the state built
 * in onOrientationChanged (listener, tag, message, join point), returning logInfo's int boxed.
 */
package com.dravafen.baby.utils.platform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogAroundClosure extends AroundClosure {
    public LogAroundClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DravafenOrientationListener listener = (DravafenOrientationListener) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        return Conversions.intObject(DravafenOrientationListener.logInfo(listener, tag, msg, joinPoint));
    }
}
