/*
 * Holds the registration observer, its RegisterResponse and the join point so DiagnosisAspect can
 * run the real success body; run passes those slots on and returns null.
 */
package com.dravafen.baby.activity;

import com.dravafen.baby.api.response.RegisterResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterActivity$3$AjcClosure3 extends AroundClosure {
    public RegisterActivity$3$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterActivity$3.onSuccess_aroundBody2((RegisterActivity$3) state[0], (RegisterResponse) state[1], (JoinPoint) state[2]);
        return null;
    }
}
