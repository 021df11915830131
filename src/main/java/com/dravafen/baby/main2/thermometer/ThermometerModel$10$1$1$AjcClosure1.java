/*
 * Around closure for the single Log.i call made inside the RSSI callback. LogAspect's advice
 * invokes run, which unpacks the stored target, tag, message and join point, logs, and returns the
 * int result boxed.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$10$1$1$AjcClosure1 extends AroundClosure { public ThermometerModel$10$1$1$AjcClosure1(Object[] args) { super(args); }
    static final int logInfo(ThermometerModel$10$1$1 outerThis, String tag, String msg, JoinPoint thisJoinPoint) { return android.util.Log.i(tag,msg); }
    public Object run(Object[] args) {
        // The state indices follow the Object array passed in where the closure is created:
        // target, tag, message, then join point.
        Object[] state=this.state; ThermometerModel$10$1$1 target=(ThermometerModel$10$1$1)state[0]; String tag=(String)state[1];String msg=(String)state[2];JoinPoint thisJoinPoint=(JoinPoint)state[3];
        return Conversions.intObject(logInfo(target,tag,msg,thisJoinPoint));
    }
}
