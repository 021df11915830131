/*
 * Lets an AspectJ around-advice proceed into AccountModel.i_aroundBody20: run ignores its
 * argument, takes two strings and the join point from the captured state array, with no model
 * instance, and boxes the int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$AjcClosure21 extends AroundClosure {
    public AccountModel$AjcClosure21(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AccountModel.i_aroundBody20((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
