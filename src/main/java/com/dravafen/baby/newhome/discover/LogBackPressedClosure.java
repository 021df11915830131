/*
 * Lets LogAspect proceed with the back-press log call: run ignores its argument, unpacks the saved
 * callback, tag, message and join point, calls logBackPressed and boxes its int.
 */
package com.dravafen.baby.newhome.discover;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogBackPressedClosure extends AroundClosure {
    public LogBackPressedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        int ajc$return = DiscoverBackCallback.logBackPressed((DiscoverBackCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(ajc$return);
    }
}
