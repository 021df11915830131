/*
 * Unpacks the captured callback, tag, message and join point from state. It then runs
 * BLEConnector$7$1.i_aroundBody0 and boxes its int result for LogAspect, ignoring the args passed
 * to run.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$7$1$AjcClosure1 extends AroundClosure {
    public BLEConnector$7$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BLEConnector$7$1.i_aroundBody0((BLEConnector$7$1) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
