/*
 * Around closure for ShareDeviceActivity.i_aroundBody14: run reads the activity, two strings and
 * the join point from state, not from its args, and boxes the returned int.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure15 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure15(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody14((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
