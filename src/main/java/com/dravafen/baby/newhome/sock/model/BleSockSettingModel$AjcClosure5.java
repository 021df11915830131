/*
 * Used by switchAlert's error path: when the logging advice proceeds, run casts state back to
 * model, tag, message and join point and returns switchAlertLogBody's int as an object.
 */
package com.dravafen.baby.newhome.sock.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BleSockSettingModel$AjcClosure5 extends AroundClosure {
    public BleSockSettingModel$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BleSockSettingModel.switchAlertLogBody((BleSockSettingModel) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
