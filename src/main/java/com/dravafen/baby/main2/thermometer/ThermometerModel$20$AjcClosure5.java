/*
 * Closure LogAspect runs for the record-count log in ThermometerModel$20.onSuccess: it unpacks the
 * callback, tag, message and join point from state slots 0 to 3 and boxes the int.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$20$AjcClosure5 extends AroundClosure {
    public ThermometerModel$20$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel$20.i_aroundBody4((ThermometerModel$20) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]));
    }
}
