/*
 * Wraps setHomeId's Log.i call as an around closure for LogAspect; its state holds the SpTuya
 * instance, tag, message and join point, in that order.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpTuya$InfoClosure extends AroundClosure {
    public SpTuya$InfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(SpTuya.logInfo((SpTuya) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
