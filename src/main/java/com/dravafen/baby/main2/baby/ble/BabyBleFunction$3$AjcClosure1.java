/*
 * Packs the arguments of the single log call in BabyBleFunction$3.onStatus so LogAspect's around
 * advice can run that call.
 */
package com.dravafen.baby.main2.baby.ble;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleFunction$3$AjcClosure1 extends AroundClosure {

    public BabyBleFunction$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks instance, tag, message and join point in the order onStatus stores them, then
        // boxes the int returned by logDebug0.
        Object[] state = this.state;
        BabyBleFunction$3 target = (BabyBleFunction$3)state[0];
        String tag = (String)state[1];
        String msg = (String)state[2];
        JoinPoint joinPoint = (JoinPoint)state[3];
        return Conversions.intObject(BabyBleFunction$3.logDebug0(target, tag, msg, joinPoint));
    }
}
