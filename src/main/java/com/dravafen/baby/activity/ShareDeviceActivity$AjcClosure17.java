/*
 * Around closure for ShareDeviceActivity.i_aroundBody16: run casts state entries zero to three to
 * activity, string, string and join point, and wraps the int result as an Integer.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure17 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure17(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody16((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
