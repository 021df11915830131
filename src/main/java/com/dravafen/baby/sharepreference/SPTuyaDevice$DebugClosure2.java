/*
 * Wraps the Log.d call that addTuyaDevice makes when it saves a new one-entry list as an around
 * closure for LogAspect.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPTuyaDevice$DebugClosure2 extends AroundClosure {
    public SPTuyaDevice$DebugClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads tag, message and join point from the constructor's array in that order and boxes
        // Log's int result.
        return Conversions.intObject(SPTuyaDevice.logDebug2((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
