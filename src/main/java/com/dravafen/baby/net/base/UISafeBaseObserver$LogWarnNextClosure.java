/*
 * Closure the LogAspect advice runs for the onNext warning: run ignores args, unpacks state as
 * observer, tag, message and join point, calls logWarnNext and boxes its int result.
 */
package com.dravafen.baby.net.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UISafeBaseObserver$LogWarnNextClosure extends AroundClosure {
    public UISafeBaseObserver$LogWarnNextClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(UISafeBaseObserver.logWarnNext((UISafeBaseObserver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
