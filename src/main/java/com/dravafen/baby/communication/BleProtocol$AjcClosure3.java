/*
 * Wraps the Log.d call made in BleProtocol.getLeaningData for LogAspect's around advice. run
 * unpacks the tag, message and join point from the captured state, calls BleProtocol.d_aroundBody2
 * and boxes the int it returns.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleProtocol$AjcClosure3 extends AroundClosure {

    public BleProtocol$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        return Conversions.intObject(BleProtocol.d_aroundBody2((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
