/*
 * Closure that LogAspect.logAround runs for the "turning on" log in BleStatusBroadcast.onReceive:
 * run unpacks receiver, tag, message and join point from state, calls logInfo0 and boxes its int
 * result.
 */
package com.dravafen.baby.broadcast;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleStatusBroadcast$AjcClosure1 extends AroundClosure {
    public BleStatusBroadcast$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleStatusBroadcast.logInfo0((BleStatusBroadcast)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
