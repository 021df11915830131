/*
 * Wraps the Log.i call at the start of addTuyaDevice as an around closure handed to LogAspect's
 * logAround.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPTuyaDevice$InfoClosure extends AroundClosure {
    public SPTuyaDevice$InfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads tag, message and join point from the constructor's array in that order and boxes
        // Log's int result.
        return Conversions.intObject(SPTuyaDevice.logInfo((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
