/*
 * Around closure for ShareDeviceActivity.i_aroundBody28: run forwards the activity, two strings
 * and join point kept in state, ignoring its args, and returns the int result as an Integer.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure29 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure29(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody28((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
