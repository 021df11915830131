/*
 * Closure for the sound write's success message: run ignores args, casts the captured state in
 * order, calls BleModelSoundWriteCallback.logInfo0 and boxes its int.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModelSoundWriteCallbackClosure1 extends AroundClosure{
    public BleModelSoundWriteCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleModelSoundWriteCallback.logInfo0((BleModelSoundWriteCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
