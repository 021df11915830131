/*
 * Lets LogAspect's around-advice proceed into BabyFunctionModel's debounce Log.i call: run reads
 * model, tag, message and join point from the captured state array in that order and boxes the int
 * result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyFunctionModel$AjcClosure1 extends AroundClosure {
    public BabyFunctionModel$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyFunctionModel.i_aroundBody0((BabyFunctionModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
