/*
 * Wraps the call to LoginActivity$11$1.handleSuccess for DiagnosisAspect. The state array holds
 * the observer, the Boolean result and the join point, and run returns null.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$11$1$AjcClosure5 extends AroundClosure {
    public LoginActivity$11$1$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity$11$1.handleSuccess((LoginActivity$11$1) state[0], (Boolean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
