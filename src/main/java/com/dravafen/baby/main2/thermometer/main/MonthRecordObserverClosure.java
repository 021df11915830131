/*
 * Wraps the argument array built in MonthRecordObserver.onFail so LogAspect's around advice can
 * run the logging body; run unpacks it in that order and boxes the int result.
 */
package com.dravafen.baby.main2.thermometer.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MonthRecordObserverClosure extends AroundClosure {
    public MonthRecordObserverClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(MonthRecordObserver.logErrorAroundBody((MonthRecordObserver) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
