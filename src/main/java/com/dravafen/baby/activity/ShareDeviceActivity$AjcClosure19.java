/*
 * Around closure for ShareDeviceActivity.i_aroundBody18: run ignores its args, unpacks the
 * activity, two strings and join point stored in state, and boxes the int it gets back.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure19 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure19(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody18((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
