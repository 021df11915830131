/*
 * Holds the state captured at one Log.i call so that LogAspect's around advice can proceed with
 * it. When the advice proceeds, run casts the four state slots back to their types and returns
 * TemperaturePopup.logBluetoothConnect's int result, boxed.
 */
package com.dravafen.baby.popup.center;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BluetoothLogClosure extends AroundClosure {
    public BluetoothLogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        TemperaturePopup popup = (TemperaturePopup) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        return Conversions.intObject(TemperaturePopup.logBluetoothConnect(popup, tag, msg, joinPoint));
    }
}
