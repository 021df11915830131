/*
 * Lets LogAspect run DeviceSettingResponseConsumer's Log.i call. run ignores its argument, reads
 * consumer, tag, message and join point from the state array captured at construction, calls
 * logInfo and boxes the int.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceSettingResponseConsumer$LogClosure extends AroundClosure {
    public DeviceSettingResponseConsumer$LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(((DeviceSettingResponseConsumer) state[0]).logInfo((DeviceSettingResponseConsumer) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
