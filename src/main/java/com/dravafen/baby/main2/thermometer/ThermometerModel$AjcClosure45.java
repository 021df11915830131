/*
 * AspectJ around closure for a static body. It has no model slot: run passes state's two strings
 * and join point to ThermometerModel.i_aroundBody44 and boxes the int.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$AjcClosure45 extends AroundClosure {
    public ThermometerModel$AjcClosure45(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel.i_aroundBody44(
                (String) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]));
    }
}
