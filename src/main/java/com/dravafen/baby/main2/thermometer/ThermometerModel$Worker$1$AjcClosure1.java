/*
 * AspectJ around closure used by ThermometerModel$Worker$1.onSuccess. run unpacks the observer,
 * tag, message and join point from state and calls infoAroundBody0, which logs through Log.i, then
 * boxes the int.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$Worker$1$AjcClosure1 extends AroundClosure {
    public ThermometerModel$Worker$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel$Worker$1.infoAroundBody0(
                (ThermometerModel$Worker$1) this.state[0], (String) this.state[1],
                (String) this.state[2], (JoinPoint) this.state[3]));
    }
}
