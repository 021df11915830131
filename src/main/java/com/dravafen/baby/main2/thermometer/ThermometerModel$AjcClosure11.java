/*
 * Lets LogAspect's around advice go on to a captured logging call by replaying the argument array
 * given at construction.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$AjcClosure11 extends AroundClosure {
    public ThermometerModel$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        int result;
        Object[] state = this.state;
        // Slots are read in a fixed order, receiver, tag, message, join point, and passed to
        // ThermometerModel.i_aroundBody10; the int result is boxed.
        result = ThermometerModel.i_aroundBody10((ThermometerModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(result);
    }
}
