/*
 * Lets AspectJ around advice proceed into BabyStationFunction.i_aroundBody28 and returns that
 * method's int result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$AjcClosure29 extends AroundClosure
{
    public BabyStationFunction$AjcClosure29(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The casts are by position over the stored state. A missing entry throws
        // ArrayIndexOutOfBoundsException and a wrongly typed one throws ClassCastException; run's
        // own argument is not used.
        return Conversions.intObject(
                BabyStationFunction.i_aroundBody28(
                        (BabyStationFunction) state[0], (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]));
    }
}
