package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure used by ThrowableLogConsumer.accept: run casts the five captured slots
 * (consumer, tag, message, throwable, join point) in the order accept packs them, then boxes
 * logError's int result.
 */
public class ThrowableLogConsumerClosure extends AroundClosure {
    public ThrowableLogConsumerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        Throwable throwable = (Throwable) state[3];
        return Conversions.intObject(ThrowableLogConsumer.logError((ThrowableLogConsumer) state[0], (String) state[1], (String) state[2], throwable, (JoinPoint) state[4]));
    }
}
