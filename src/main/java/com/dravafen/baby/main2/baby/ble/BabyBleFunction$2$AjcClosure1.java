/*
 * Packs the arguments of the first log call in BabyBleFunction$2.onSuccess so LogAspect's around
 * advice can run that call later.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$2$AjcClosure1 extends AroundClosure {

    public BabyBleFunction$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read in the order onSuccess stores them (instance, tag, message, join
        // point), and logInfo0's int result is boxed for the advice.
        Object[] state = this.state;
        BabyBleFunction$2 target = (BabyBleFunction$2)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(BabyBleFunction$2.logInfo0(target, tag, msg, joinPoint));
    }
}
