/*
 * Wraps a logging call of BindStationActivity$6 as an AroundClosure. The constructor keeps the
 * state array, and run casts elements 0 to 3 to the BindStationActivity$6 object, two strings and
 * a join point, passes them to i_aroundBody0 and boxes the returned int.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$6$AjcClosure1 extends AroundClosure
{
    public BindStationActivity$6$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        return Conversions.intObject(BindStationActivity$6.i_aroundBody0((BindStationActivity$6)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
