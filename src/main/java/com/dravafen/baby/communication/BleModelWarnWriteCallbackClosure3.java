/*
 * Closure for the acknowledgement's failure message: run ignores args, casts the four captured
 * slots, calls BleModelWarnWriteCallback.logInfo2 and returns its int boxed.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelWarnWriteCallbackClosure3 extends AroundClosure{
    public BleModelWarnWriteCallbackClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelWarnWriteCallback.logInfo2((BleModelWarnWriteCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
