/*
 * Adapts BLEConnector$8$2.i_aroundBody2 to a closure: run ignores its argument, unpacks the
 * callback, tag, message and join point from state, and boxes the int result.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$8$2$AjcClosure3 extends AroundClosure {
    public BLEConnector$8$2$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BLEConnector$8$2.i_aroundBody2((BLEConnector$8$2) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
