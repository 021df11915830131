/*
 * Carries the tag, message and join point for the "nothing cached" log in getBabyDeviceSetting;
 * when LogAspect proceeds, run calls infoBody6 and boxes the result.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPDeviceSettingInfo$AjcClosure7 extends AroundClosure {
    public SPDeviceSettingInfo$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(SPDeviceSettingInfo.infoBody6((String) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]));
    }
}
