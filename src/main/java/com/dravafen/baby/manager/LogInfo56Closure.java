/*
 * Around-advice closure for the static ForegroundNotificationManager.logInfo56, which takes no
 * manager, so run casts three slots (two strings, join point) and boxes the int result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogInfo56Closure extends AroundClosure {
    public LogInfo56Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.logInfo56((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
