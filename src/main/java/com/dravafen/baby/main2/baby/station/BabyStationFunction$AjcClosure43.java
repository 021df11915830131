/*
 * Lets AspectJ around advice proceed into BabyStationFunction.i_aroundBody42 and returns that
 * method's int result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$AjcClosure43 extends AroundClosure
{
    /**
     * The array becomes the closure's state. run reads index 0 as the BabyStationFunction, 1 and 2
     * as Strings and 3 as the JoinPoint, so the order matters.
     */
    public BabyStationFunction$AjcClosure43(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        return Conversions.intObject(
                BabyStationFunction.i_aroundBody42(
                        (BabyStationFunction) state[0], (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]));
    }
}
