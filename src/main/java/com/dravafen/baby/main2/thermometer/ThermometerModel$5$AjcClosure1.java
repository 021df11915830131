/*
 * Closure LogAspect runs for ThermometerModel$5: it unpacks that object, two strings and the join
 * point from state slots 0 to 3, calls w_aroundBody0 and boxes its int result.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$5$AjcClosure1 extends AroundClosure {
    public ThermometerModel$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel$5.w_aroundBody0((ThermometerModel$5) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]));
    }
}
