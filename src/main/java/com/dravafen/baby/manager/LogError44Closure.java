/*
 * Around-advice closure for ForegroundNotificationManager.logError44: run casts the five captured
 * slots (manager, two strings, throwable at index 3, join point at 4) and boxes the int result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogError44Closure extends AroundClosure {
    public LogError44Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        Throwable throwable = (Throwable) state[3];
        return Conversions.intObject(ForegroundNotificationManager.logError44((ForegroundNotificationManager) state[0], (String) state[1], (String) state[2], throwable, (JoinPoint) state[4]));
    }
}
