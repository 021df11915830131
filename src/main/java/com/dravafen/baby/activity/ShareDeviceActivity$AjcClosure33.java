/*
 * Around closure for ShareDeviceActivity.i_aroundBody32: run casts state entries to activity,
 * string, string and join point, then calls the static body and boxes the int it returns.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure33 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure33(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody32((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
