/*
 * Around-closure for the Log.i call in getVerifyCodePackage: run ignores its argument, reads tag,
 * message and join point from state in that order, and boxes Log.i's int.
 */
package com.dravafen.baby.ble.protocol;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InnerSendProtocol$AjcClosure1 extends AroundClosure {
    public InnerSendProtocol$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(InnerSendProtocol.i_aroundBody0(((String) state[0]), ((String) state[1]),
                ((JoinPoint) state[2])));
    }
}
