/*
 * AspectJ around closure whose state holds two strings, a Throwable and a join point, in that
 * order. run passes them to ThermometerModel.e_aroundBody46 and returns the int boxed by
 * Conversions.intObject.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$AjcClosure47 extends AroundClosure {
    public ThermometerModel$AjcClosure47(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel.e_aroundBody46(
                (String) this.state[0], (String) this.state[1], (Throwable) this.state[2],
                (JoinPoint) this.state[3]));
    }
}
