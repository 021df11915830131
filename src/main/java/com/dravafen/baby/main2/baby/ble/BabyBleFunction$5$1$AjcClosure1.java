/*
 * Packs a caller, tag, message and join point for a BabyBleFunction$5$1 call site so LogAspect's
 * around advice can run it later.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$5$1$AjcClosure1 extends AroundClosure {

    public BabyBleFunction$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are cast in a fixed order: instance, tag, message, join point. They are passed
        // to i_aroundBody0, whose int result is boxed for the advice.
        Object[] state = this.state;
        BabyBleFunction$5$1 target = (BabyBleFunction$5$1)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(BabyBleFunction$5$1.i_aroundBody0(target, tag, msg, joinPoint));
    }
}
