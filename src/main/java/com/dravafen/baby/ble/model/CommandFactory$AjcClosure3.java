/*
 * Around-closure for the Log.i call in createSettingWriteCommand: run ignores its argument, reads
 * tag, message and join point from state in that order, and boxes Log.i's int result.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommandFactory$AjcClosure3 extends AroundClosure {
    public CommandFactory$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(CommandFactory.i_aroundBody2(((String) state[0]), ((String) state[1]),
                ((JoinPoint) state[2])));
    }
}
