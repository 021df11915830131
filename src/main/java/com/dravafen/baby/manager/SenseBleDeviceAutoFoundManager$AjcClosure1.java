/*
 * AspectJ around-closure created in startEnableBle; its state holds the manager, tag, message and
 * join point in that order, and run hands them to i_aroundBody0 so Log.i runs, boxing its int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SenseBleDeviceAutoFoundManager$AjcClosure1 extends AroundClosure {
    public SenseBleDeviceAutoFoundManager$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(SenseBleDeviceAutoFoundManager.i_aroundBody0((SenseBleDeviceAutoFoundManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
