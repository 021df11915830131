/*
 * Invokes BLEConnector.e_aroundBody16 with the connector, tag, message, Throwable and join point
 * held in state[0..4]. The int result is returned boxed through Conversions.intObject.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$AjcClosure17 extends AroundClosure {
    public BLEConnector$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        return Conversions.intObject(BLEConnector.e_aroundBody16((BLEConnector) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
