/*
 * Closure the LogAspect advice runs for the handleError warning: run ignores args, unpacks state
 * as observer, tag, message and join point, calls logWarnError and boxes its int result.
 */
package com.dravafen.baby.net.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UISafeBaseObserver$LogWarnErrorClosure extends AroundClosure {
    public UISafeBaseObserver$LogWarnErrorClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(UISafeBaseObserver.logWarnError((UISafeBaseObserver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
