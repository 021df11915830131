/*
 * Wraps the error-log call from BindStationActivity$19.onFail as an AroundClosure. The constructor
 * stores the state array, and run casts its elements 0 to 4 to the observer, tag, message,
 * throwable and join point, passes them to logError, and boxes the int it returns.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$19$AjcClosure3 extends AroundClosure
{
    public BindStationActivity$19$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        return Conversions.intObject(BindStationActivity$19.logError((BindStationActivity$19)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
    }
}
