/*
 * Lets DiagnosisAspect run the real failure body of the registration observer, taking the
 * observer, ApiException and join point from fixed slots; the void body makes run return null.
 */
package com.dravafen.baby.activity;

import com.dravafen.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$3$AjcClosure7 extends AroundClosure {
    public RegisterActivity$3$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity$3.onFail_aroundBody6((RegisterActivity$3) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
