/*
 * Wraps the call to LoginActivity$6.handleFailure for DiagnosisAspect. The state array holds the
 * observer, the ApiException and the join point in that order, and run returns null.
 */
package com.dravafen.baby.activity;

import com.dravafen.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$6$AjcClosure9 extends AroundClosure {
    public LoginActivity$6$AjcClosure9(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity$6.handleFailure((LoginActivity$6) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}
