/*
 * Closure for the scan-failure message: run ignores args, casts state slots zero to three, calls
 * BleModelScanCallback.logInfo6 and returns its int boxed as an Integer.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelScanCallbackClosure7 extends AroundClosure{
    public BleModelScanCallbackClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelScanCallback.logInfo6((BleModelScanCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
