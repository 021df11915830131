/*
 * Around closure for ShareDeviceActivity.i_aroundBody24: run ignores its args parameter and
 * forwards the activity, two strings and join point held in state, boxing the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareDeviceActivity$AjcClosure25 extends AroundClosure {
    public ShareDeviceActivity$AjcClosure25(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ShareDeviceActivity.i_aroundBody24((ShareDeviceActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
