/*
 * Lets LogAspect run ThermometerInfoErrorLogger's Log.i call by unpacking logger, tag, message and
 * join point from the stored state array and boxing logInfo's int.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerInfoErrorLogger$LogClosure extends AroundClosure {
    public ThermometerInfoErrorLogger$LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(((ThermometerInfoErrorLogger) state[0]).logInfo((ThermometerInfoErrorLogger) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
