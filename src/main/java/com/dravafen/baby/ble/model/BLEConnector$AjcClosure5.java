/*
 * Forwards its four stored state values to BLEConnector.i_aroundBody4. The returned int is boxed
 * through Conversions.intObject.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$AjcClosure5 extends AroundClosure {
    public BLEConnector$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        return Conversions.intObject(BLEConnector.i_aroundBody4((BLEConnector) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
