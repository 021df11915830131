/*
 * Wraps the Log.w call in getTuyaDeviceListByChildId as an around closure handed to LogAspect's
 * logAround.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPTuyaDevice$WarnClosure extends AroundClosure {
    public SPTuyaDevice$WarnClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads tag, message and join point from the constructor's array in that order and boxes
        // Log's int result.
        return Conversions.intObject(SPTuyaDevice.logWarn((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
