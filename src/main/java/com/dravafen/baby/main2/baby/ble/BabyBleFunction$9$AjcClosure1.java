/*
 * Closure that reads target, tag, message and join point from its state array in that order, calls
 * BabyBleFunction$9.i_aroundBody0 and returns the Log.i result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$9$AjcClosure1 extends AroundClosure {
    public BabyBleFunction$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyBleFunction$9.i_aroundBody0((BabyBleFunction$9) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
