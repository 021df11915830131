/*
 * Lets LogAspect's advice run AccountModel$4's error body from stored arguments.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$4$AjcClosure3 extends AroundClosure {
    public AccountModel$4$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots hold observer, tag, message, exception and join point, in that order; the int
        // result is boxed for the advice.
        return Conversions.intObject(AccountModel$4.logErrorBody2((AccountModel$4) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
