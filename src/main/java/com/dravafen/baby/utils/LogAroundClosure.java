/*
 * Closure that LogAspect's around advice runs to make the real Log.i call for getCurrentDate:
 * state holds tag, message and join point in that order, and the int result is boxed back for the
 * advice.
 */
package com.dravafen.baby.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure that performs the original Log.i call of DateUtil.getCurrentDate
public class LogAroundClosure extends AroundClosure {
    public LogAroundClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(DateUtil.logJoinPoint0((String)state[0], (String)state[1], (JoinPoint)state[2]));
    }
}
