/*
 * Lets AspectJ around advice proceed into BabyStationFunction.e_aroundBody8 and returns that
 * method's int result boxed as an Integer. Unlike its siblings, it carries a Throwable as well.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$AjcClosure9 extends AroundClosure
{
    public BabyStationFunction$AjcClosure9(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] state = this.state;
        // The stored state needs five entries in this order: the receiver, two Strings, the
        // Throwable and then the JoinPoint at index 4. A shorter or reordered array makes a cast
        // or index fail.
        return Conversions.intObject(
                BabyStationFunction.e_aroundBody8(
                        (BabyStationFunction) state[0], (String) state[1],
                        (String) state[2], (Throwable) state[3],
                        (JoinPoint) state[4]));
    }
}
