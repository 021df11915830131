/*
 * Lets LogAspect's around advice perform the onStateChanged debug log: run ignores args, reads
 * state as observer, tag, message and join point, calls logDebug and boxes its int result.
 */
package com.dravafen.baby.net.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UISafeBaseObserver$LogDebugClosure extends AroundClosure {
    public UISafeBaseObserver$LogDebugClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(UISafeBaseObserver.logDebug((UISafeBaseObserver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
