/*
 * Lets LogAspect's around advice go on to the Log.i call in ThermometerModel$6 by replaying the
 * argument array it was built with.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$6$AjcClosure1 extends AroundClosure {
    public ThermometerModel$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        int result;
        Object[] state = this.state;
        // Slots are read in the order ThermometerModel$6.accept packs them: receiver, tag,
        // message, join point.
        result = ThermometerModel$6.i_aroundBody0((ThermometerModel$6) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(result);
    }
}
