/*
 * Closure that reads target, tag, message, throwable and join point from its five-slot state
 * array, calls BabyBleFunction$9.e_aroundBody2 and returns the Log.e result boxed as an Integer.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$9$AjcClosure3 extends AroundClosure {
    public BabyBleFunction$9$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyBleFunction$9.e_aroundBody2((BabyBleFunction$9) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
