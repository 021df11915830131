/*
 * Lets LogAspect's around-advice proceed into the Log.e call of the alert-update observer: run
 * reads observer, tag, message, throwable and join point from the captured state array in that
 * order and boxes Log.e's int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyFunctionModel$2$AjcClosure3 extends AroundClosure {
    public BabyFunctionModel$2$AjcClosure3(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyFunctionModel$2.e_aroundBody2((BabyFunctionModel$2) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
