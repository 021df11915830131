/*
 * Around closure that lets LogAspect proceed into the Log.e call: run casts observer, tag,
 * message, Throwable and join point from state and boxes Log.e's int return value.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StationInfoActivity$1$AjcClosure3 extends AroundClosure {
    public StationInfoActivity$1$AjcClosure3(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(StationInfoActivity$1.e_aroundBody2((StationInfoActivity$1) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
