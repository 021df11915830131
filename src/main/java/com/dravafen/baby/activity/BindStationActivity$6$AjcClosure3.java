/*
 * Wraps a logging call of BindStationActivity$6 as an AroundClosure. The constructor keeps the
 * state array, and run casts elements 0 to 4 to the BindStationActivity$6 object, two strings, a
 * Throwable and a join point, passes them to e_aroundBody2 and boxes the returned int.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$6$AjcClosure3 extends AroundClosure
{
    public BindStationActivity$6$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        return Conversions.intObject(BindStationActivity$6.e_aroundBody2((BindStationActivity$6)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
    }
}
