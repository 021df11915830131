/*
 * Lets LogAspect run the empty-share log call. run unpacks the owner, tag, message and join point
 * stored by the share button, calls logEmptyShare and boxes its int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EmptyShareLogClosure extends AroundClosure {
    public EmptyShareLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(DravafenVideoSharedActivity.logEmptyShare((DravafenVideoSharedActivity)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3]));
    }
}
