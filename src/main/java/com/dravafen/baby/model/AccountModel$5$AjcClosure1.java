/*
 * Lets LogAspect's advice run AccountModel$5's info body from stored arguments.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$5$AjcClosure1 extends AroundClosure {
    public AccountModel$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is observer, tag, message, join point; the int result is boxed for the
        // advice.
        return Conversions.intObject(AccountModel$5.logInfoBody0((AccountModel$5) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
