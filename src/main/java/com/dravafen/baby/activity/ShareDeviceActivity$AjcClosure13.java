/*
 * Around closure for ShareDeviceActivity.i_aroundBody12: run ignores its args parameter, takes the
 * activity, two strings and the join point from state, and returns the int result boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure13 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure13(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody12((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
