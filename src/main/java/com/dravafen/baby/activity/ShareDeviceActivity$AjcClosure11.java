/*
 * Around closure for ShareDeviceActivity.i_aroundBody10: run ignores its args, casts the activity,
 * two strings and join point out of state in order, and boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure11 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure11(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody10((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
