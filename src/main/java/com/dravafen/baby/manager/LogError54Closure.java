/*
 * Around-advice closure for the static ForegroundNotificationManager.logError54, which takes no
 * manager, so its state holds two strings, a throwable and the join point, with the int result
 * boxed.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogError54Closure extends AroundClosure {
    public LogError54Closure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.logError54((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]));
    }
}
