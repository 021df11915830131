/*
 * Around closure for ShareDeviceActivity.e_aroundBody26: run casts five state entries to activity,
 * two strings, a Throwable and the join point, calls the body and boxes its int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure27 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure27(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.e_aroundBody26((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
