/*
 * Closure for the setup write's failure message: run ignores args, casts the four captured slots,
 * calls BleModelSetupWriteCallback.logInfo2 and returns its int boxed.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelSetupWriteCallbackClosure3 extends AroundClosure{
    public BleModelSetupWriteCallbackClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelSetupWriteCallback.logInfo2((BleModelSetupWriteCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
