/*
 * Lets LogAspect's around advice proceed into Last3HourMostTempObserver.errorAroundBody0, which
 * calls Log.e. It reads five state slots in the order onFail fills them, ignores args, and boxes
 * the int result.
 */
package com.dravafen.baby.newhome.fever;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Last3HourMostTempObserverErrorClosure extends AroundClosure {
    public Last3HourMostTempObserverErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(Last3HourMostTempObserver.errorAroundBody0((Last3HourMostTempObserver) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
