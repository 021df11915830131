/*
 * AspectJ around closure for the error-logging join point: it unpacks five state slots (instance,
 * tag, message, throwable, join point) and boxes the int returned by AccountModel$3.logErrorBody2.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$3$AjcClosure3 extends AroundClosure {
    public AccountModel$3$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AccountModel$3.logErrorBody2((AccountModel$3) state[0], (String) state[1],
                (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
