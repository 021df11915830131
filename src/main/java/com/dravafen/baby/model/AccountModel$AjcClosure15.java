/*
 * Lets an AspectJ around-advice proceed into AccountModel.i_aroundBody14: run ignores its
 * argument, takes the model, two strings and the join point from the captured state array in that
 * order, and boxes the int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountModel$AjcClosure15 extends AroundClosure {
    public AccountModel$AjcClosure15(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AccountModel.i_aroundBody14((AccountModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
