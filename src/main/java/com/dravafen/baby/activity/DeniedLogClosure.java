/*
 * Closure for the denial log. LogAspect calls run, which unpacks the state that onDenied filled
 * and calls logDeniedAround, then boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeniedLogClosure extends AroundClosure {
    public DeniedLogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BackgroundLocationPermissionCallback.logDeniedAround((BackgroundLocationPermissionCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
