/*
 * Wraps one BabyBleFunction call for AspectJ around advice: run reads the instance, two strings, a
 * Throwable and the join point from the stored state, calls e_aroundBody32 and boxes its int
 * result.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$AjcClosure33 extends AroundClosure {
    public BabyBleFunction$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyBleFunction.e_aroundBody32((BabyBleFunction) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
