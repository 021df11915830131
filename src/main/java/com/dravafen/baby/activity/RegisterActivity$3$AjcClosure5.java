/*
 * Wraps the error Log call made on registration failure so LogAspect can run it; slots hold
 * observer, tag, message, throwable and join point in that order, and the int result is boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RegisterActivity$3$AjcClosure5 extends AroundClosure {
    public RegisterActivity$3$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(RegisterActivity$3.e_aroundBody4((RegisterActivity$3) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
