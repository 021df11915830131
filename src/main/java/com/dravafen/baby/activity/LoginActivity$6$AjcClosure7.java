/*
 * Wraps the call to LoginActivity$6.logFailure so that LogAspect's around advice can run it. The
 * state array holds the observer, tag, message, throwable and join point in that order, and the
 * int result is boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LoginActivity$6$AjcClosure7 extends AroundClosure {
    public LoginActivity$6$AjcClosure7(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(LoginActivity$6.logFailure((LoginActivity$6) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
