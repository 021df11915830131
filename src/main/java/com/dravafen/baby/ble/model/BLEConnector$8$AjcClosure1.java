/*
 * Adapts BLEConnector$8.i_aroundBody0 to a closure: run ignores its argument, casts the four state
 * slots to their types, calls that method and boxes its int.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$8$AjcClosure1 extends AroundClosure {
    public BLEConnector$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BLEConnector$8.i_aroundBody0((BLEConnector$8) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
