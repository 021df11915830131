/*
 * Carries the tag, message and join point for the info log in updateBabyDeviceSetting; when
 * LogAspect proceeds, run calls infoBody0 and boxes its int result.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPDeviceSettingInfo$AjcClosure1 extends AroundClosure {
    public SPDeviceSettingInfo$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(SPDeviceSettingInfo.infoBody0((String) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]));
    }
}
