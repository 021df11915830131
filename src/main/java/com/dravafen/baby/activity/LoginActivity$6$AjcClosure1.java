/*
 * Wraps the call to LoginActivity$6.logRequestStart so that LogAspect's around advice can run it.
 * The state array holds the observer, tag, message and join point in that order, and the int
 * result is boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginActivity$6$AjcClosure1 extends AroundClosure {
    public LoginActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LoginActivity$6.logRequestStart((LoginActivity$6) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
