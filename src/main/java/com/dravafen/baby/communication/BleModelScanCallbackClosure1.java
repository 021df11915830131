/*
 * Closure for the scan-start message: run ignores its args parameter, reads the captured state by
 * position, calls BleModelScanCallback.logInfo0 and boxes the int it returns.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelScanCallbackClosure1 extends AroundClosure{
    public BleModelScanCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelScanCallback.logInfo0((BleModelScanCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
