/*
 * Around closure that lets LogAspect proceed into the Log.i call: run casts the observer, tag,
 * message and join point out of state and boxes Log.i's int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StationInfoActivity$1$AjcClosure1 extends AroundClosure {
    public StationInfoActivity$1$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(StationInfoActivity$1.i_aroundBody0((StationInfoActivity$1) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
