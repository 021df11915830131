/*
 * Around closure used by the unit-setting callback's error log. LogAspect's logAround calls run,
 * which restores target, tag, message and join point from state, calls Log.i and boxes its int
 * return.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$15$AjcClosure1 extends AroundClosure { public ThermometerModel$15$AjcClosure1(Object[] args) { super(args); }
    static final int logInfo(ThermometerModel$15 outerThis, String tag, String msg, JoinPoint thisJoinPoint) { return android.util.Log.i(tag,msg); }
    public Object run(Object[] args) {
        // Index 0 holds the callback instance, 1 the tag, 2 the message and 3 the join point, as
        // packed at the call site.
        Object[] state=this.state; ThermometerModel$15 target=(ThermometerModel$15)state[0]; String tag=(String)state[1];String msg=(String)state[2];JoinPoint thisJoinPoint=(JoinPoint)state[3];
        return Conversions.intObject(logInfo(target,tag,msg,thisJoinPoint));
    }
}
