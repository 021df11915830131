/*
 * Closure whose run ignores its args parameter, casts the captured callback, tag, message and join
 * point, calls BleModelWriteLogCallback.logInfo0 and boxes the int result.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelWriteLogCallbackClosure1 extends AroundClosure{
    public BleModelWriteLogCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelWriteLogCallback.logInfo0((BleModelWriteLogCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
