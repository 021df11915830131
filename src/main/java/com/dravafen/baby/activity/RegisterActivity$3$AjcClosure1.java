/*
 * Wraps an informational Log call so LogAspect's around advice can run it later; run reads the
 * observer, tag, message and join point from fixed state slots and boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RegisterActivity$3$AjcClosure1 extends AroundClosure {
    public RegisterActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(RegisterActivity$3.i_aroundBody0((RegisterActivity$3) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
