/*
 * Around-advice closure whose run casts four captured slots (manager, two strings, join point) for
 * ForegroundNotificationManager.logInfo24 and boxes its int result, so the slot order must match.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogInfo24Closure extends AroundClosure {
    public LogInfo24Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.logInfo24((ForegroundNotificationManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
