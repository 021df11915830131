/*
 * Around closure for ShareDeviceActivity.e_aroundBody34: run forwards the activity, two strings, a
 * Throwable and the join point stored in state, not its args, and boxes the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure35 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure35(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.e_aroundBody34((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
