/*
 * Around closure for ShareDeviceActivity.i_aroundBody20: run passes state's activity, two strings
 * and join point, in that order, to the static body and boxes its int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure21 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure21(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody20((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
