/*
 * Lets LogAspect's around-advice proceed into the Log.i call of the alert-update observer: run
 * reads observer, tag, message and join point from the captured state array in that order and
 * boxes Log.i's int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyFunctionModel$2$AjcClosure1 extends AroundClosure {
    public BabyFunctionModel$2$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyFunctionModel$2.i_aroundBody0((BabyFunctionModel$2) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
