/*
 * Around-closure for a UserService call: run ignores its argument and passes the captured state to
 * w_aroundBody2.
 */
package com.dravafen.baby.db.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UserService$AjcClosure3 extends AroundClosure {
    public UserService$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is the UserService instance, two strings, then the JoinPoint; the int
        // result is boxed with Conversions.intObject.
        return Conversions.intObject(UserService.w_aroundBody2((UserService) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
