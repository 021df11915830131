/*
 * Lets LogAspect run UnboundDeviceErrorConsumer's Log.e call. run unpacks consumer, tag, message,
 * throwable and join point from the five-slot state array and boxes the int that logError returns.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UnboundDeviceErrorConsumer$LogClosure extends AroundClosure {
    public UnboundDeviceErrorConsumer$LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(((UnboundDeviceErrorConsumer) state[0]).logError((UnboundDeviceErrorConsumer) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
