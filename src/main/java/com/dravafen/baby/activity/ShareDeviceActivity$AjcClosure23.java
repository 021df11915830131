/*
 * Around closure for ShareDeviceActivity.i_aroundBody22: run casts the four state entries to
 * activity, string, string and join point, calls the body, and returns its int boxed.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure23 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure23(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody22((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
