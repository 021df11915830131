/*
 * Lets LogAspect's around advice proceed into the second ADByMonth Log.e site, the baby chart
 * group. run unpacks the adapter, tag, message, throwable and join point from the inherited state
 * array, in the order ADByMonth packs them, and calls e_aroundBody2.
 */
package com.dravafen.baby.main2.baby.history;

/**
 * Around closure that runs the original Log.e call for LogAspect.
 */
@SuppressWarnings("all") public class ADByMonth$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public ADByMonth$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ADByMonth state0 = (ADByMonth)state[0];
        java.lang.String state1 = (java.lang.String)state[1];
        java.lang.String state2 = (java.lang.String)state[2];
        java.lang.Throwable state3 = (java.lang.Throwable)state[3];
        org.aspectj.lang.JoinPoint state4 = (org.aspectj.lang.JoinPoint)state[4];
        // The int from Log.e is boxed because run must return Object.
        return org.aspectj.runtime.internal.Conversions.intObject(ADByMonth.e_aroundBody2(state0, state1, state2, state3, state4));
    }
}
