/*
 * Closure LogAspect runs for the onSuccess log in ThermometerModel$19$1: it unpacks the callback,
 * tag, message and join point from state slots 0 to 3 and boxes Log.i's int result.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$19$1$AjcClosure1 extends AroundClosure {
    public ThermometerModel$19$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel$19$1.i_aroundBody0((ThermometerModel$19$1) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]));
    }
}
