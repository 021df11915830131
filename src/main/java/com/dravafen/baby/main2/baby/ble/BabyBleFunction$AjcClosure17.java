/*
 * Closure that reads target, tag, message and join point from its state array in that order, calls
 * BabyBleFunction.i_aroundBody16 and returns its int result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$AjcClosure17 extends AroundClosure {
    public BabyBleFunction$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyBleFunction.i_aroundBody16((BabyBleFunction) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
