/*
 * Boxes the int result of DeviceModel$2.e_aroundBody0 after unpacking its owner, two strings, a
 * throwable and a join point from the five-slot state array in that order.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceModel$2$AjcClosure1 extends AroundClosure {
    public DeviceModel$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(DeviceModel$2.e_aroundBody0((DeviceModel$2) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
