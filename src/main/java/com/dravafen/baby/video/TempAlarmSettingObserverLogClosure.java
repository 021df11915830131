/*
 * Holds the observer, tag, message, exception and join point in state slots 0 to 4; run ignores
 * its args, calls errorLogBody with them and boxes the int that Log.e returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TempAlarmSettingObserverLogClosure extends AroundClosure {
    public TempAlarmSettingObserverLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        TempAlarmSettingObserver target = (TempAlarmSettingObserver) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        Throwable tr = (Throwable) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return Conversions.intObject(TempAlarmSettingObserver.errorLogBody(target, tag, msg, tr, joinPoint));
    }
}
