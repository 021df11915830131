/*
 * Wraps the Log.i call in the register button handler so LogAspect can run it; slots hold
 * activity, tag, message and join point, and the int result is boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RegisterActivity$AjcClosure1 extends AroundClosure {
    public RegisterActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(RegisterActivity.i_aroundBody0((RegisterActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
