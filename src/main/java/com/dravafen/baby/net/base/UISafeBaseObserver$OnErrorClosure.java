/*
 * Closure NetRequestCallbackAspect runs to proceed with onError: state holds the observer, the
 * Throwable and the join point, and run calls handleError, returning null since that method is
 * void.
 */
package com.dravafen.baby.net.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UISafeBaseObserver$OnErrorClosure extends AroundClosure {
    public UISafeBaseObserver$OnErrorClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        UISafeBaseObserver.handleError((UISafeBaseObserver) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
