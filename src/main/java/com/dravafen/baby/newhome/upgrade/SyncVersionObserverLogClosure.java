/*
 * AspectJ around-closure that LogAspect runs for SyncVersionObserver's success log. It unpacks the
 * observer, tag, message and join point and boxes Log.i's int result.
 */
package com.dravafen.baby.newhome.upgrade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SyncVersionObserverLogClosure extends AroundClosure {
    public SyncVersionObserverLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _obj) {
        Object[] state = (Object[]) this.state;

        // The indexes must follow the array order built in onSuccess.
        return Conversions.intObject(
                SyncVersionObserver.logInfo(
                        (SyncVersionObserver) state[0],
                        (String) state[1],
                        (String) state[2],
                        (JoinPoint) state[3]
                )
        );
    }
}
