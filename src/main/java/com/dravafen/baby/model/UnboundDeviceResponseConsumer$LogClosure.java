/*
 * Lets LogAspect run UnboundDeviceResponseConsumer's Log.i call. run unpacks consumer, tag,
 * message and join point from the state captured at construction and boxes the int that logInfo
 * returns.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UnboundDeviceResponseConsumer$LogClosure extends AroundClosure {
    public UnboundDeviceResponseConsumer$LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(((UnboundDeviceResponseConsumer) state[0]).logInfo((UnboundDeviceResponseConsumer) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
