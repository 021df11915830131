/*
 * AspectJ around closure for the info-logging join point: when the log aspect proceeds, it unpacks
 * the saved state array and calls AccountModel$3.logInfoBody0, boxing the int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$3$AjcClosure1 extends AroundClosure {
    public AccountModel$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots must match the array order built at the call site: the instance, the
        // tag, the message, then the join point.
        return Conversions.intObject(AccountModel$3.logInfoBody0((AccountModel$3) state[0], (String) state[1],
                (String) state[2], (JoinPoint) state[3]));
    }
}
