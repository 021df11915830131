/*
 * Closure for the acknowledgement's success message: run ignores args, reads the captured state by
 * position, calls BleModelWarnWriteCallback.logInfo0 and boxes the int.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelWarnWriteCallbackClosure1 extends AroundClosure{
    public BleModelWarnWriteCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelWarnWriteCallback.logInfo0((BleModelWarnWriteCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
