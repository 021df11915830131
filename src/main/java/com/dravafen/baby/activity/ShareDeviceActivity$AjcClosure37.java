/*
 * Around closure for ShareDeviceActivity.i_aroundBody36: run ignores its args parameter, takes
 * activity, two strings and join point from state, and returns the static body's int boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure37 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure37(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody36((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
