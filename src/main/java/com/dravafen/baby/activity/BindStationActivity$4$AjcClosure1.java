/*
 * Wraps the result-code info log of BindStationActivity$4 as an AroundClosure. The constructor
 * keeps the state array, and run casts elements 0 to 3 to callback, tag, message and join point,
 * calls logInfo and boxes its int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$4$AjcClosure1 extends AroundClosure
{
    public BindStationActivity$4$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        return Conversions.intObject(BindStationActivity$4.logInfo((BindStationActivity$4)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
