/*
 * AspectJ around closure that replays a captured call. run reads the model, two strings and a join
 * point from state, invokes ThermometerModel.i_aroundBody40 and wraps the int result through
 * Conversions.intObject.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$AjcClosure41 extends AroundClosure {
    public ThermometerModel$AjcClosure41(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel.i_aroundBody40(
                (ThermometerModel) this.state[0],
                (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]));
    }
}
