/*
 * Lets AspectJ around advice proceed into BabyStationFunction.d_aroundBody34 and returns that
 * method's int result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$AjcClosure35 extends AroundClosure
{
    public BabyStationFunction$AjcClosure35(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // Reads the state captured at construction and ignores run's argument; the entries must be
        // the receiver, two Strings and the JoinPoint, in that order, or a cast fails.
        return Conversions.intObject(
                BabyStationFunction.d_aroundBody34(
                        (BabyStationFunction) state[0], (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]));
    }
}
