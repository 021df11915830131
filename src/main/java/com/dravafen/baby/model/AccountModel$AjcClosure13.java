/*
 * Lets LogAspect's advice call AccountModel.logInfoBody12 with stored arguments.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$AjcClosure13 extends AroundClosure {
    public AccountModel$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are model, tag, message and join point, cast in order; the int result is boxed.
        return Conversions.intObject(AccountModel.logInfoBody12((AccountModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
