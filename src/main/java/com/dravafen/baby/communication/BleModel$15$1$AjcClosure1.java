/*
 * Holds a deferred Log.i call from BleModel$15$1.onWriteSuccess so that LogAspect's around advice
 * can run it.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleModel$15$1$AjcClosure1 extends AroundClosure {

    public BleModel$15$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are the target, tag, message and join point, in the order the caller
        // packed them; the args parameter is not read.
        int result = BleModel$15$1.logInfoFirst((BleModel$15$1) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return Conversions.intObject(result);
    }
}
