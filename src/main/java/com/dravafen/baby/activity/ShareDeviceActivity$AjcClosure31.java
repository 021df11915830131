/*
 * Around closure for ShareDeviceActivity.e_aroundBody30: run ignores its args, reads activity, two
 * strings, a Throwable and the join point from state in order, and boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure31 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure31(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.e_aroundBody30((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
