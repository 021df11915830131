/*
 * Carries the tag, message, parse exception and join point for getBabyDeviceSetting's error log;
 * when LogAspect proceeds, run calls errorBody4 and boxes the result.
 */
package com.dravafen.baby.sharepreference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SPDeviceSettingInfo$AjcClosure5 extends AroundClosure {
    public SPDeviceSettingInfo$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.intObject(SPDeviceSettingInfo.errorBody4((String) this.state[0], (String) this.state[1], (Throwable) this.state[2], (JoinPoint) this.state[3]));
    }
}
