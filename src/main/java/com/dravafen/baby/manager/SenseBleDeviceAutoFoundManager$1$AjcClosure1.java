/*
 * AspectJ around-closure created in the scan callback's onScanStarted; its state holds the
 * callback, tag, message and join point in that order, and run passes them to i_aroundBody0,
 * boxing Log.i's int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SenseBleDeviceAutoFoundManager$1$AjcClosure1 extends AroundClosure {
    public SenseBleDeviceAutoFoundManager$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(SenseBleDeviceAutoFoundManager$1.i_aroundBody0((SenseBleDeviceAutoFoundManager$1) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
