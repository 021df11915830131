/*
 * Closure whose run ignores args, passes the four captured state slots in order to
 * BleModelWriteLogCallback.logWarning2 and returns the int result boxed.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelWriteLogCallbackClosure3 extends AroundClosure{
    public BleModelWriteLogCallbackClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelWriteLogCallback.logWarning2((BleModelWriteLogCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
