/*
 * Lets LogAspect's advice call AccountModel.logInfoBody0 with stored arguments.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$AjcClosure1 extends AroundClosure {
    public AccountModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are model, tag, message and join point, cast in order; the int result is boxed.
        return Conversions.intObject(AccountModel.logInfoBody0((AccountModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
