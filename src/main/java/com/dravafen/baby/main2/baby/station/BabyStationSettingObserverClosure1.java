/*
 * Lets LogAspect surround the log call for a loaded setting. run unpacks the state (observer, tag,
 * message, join point) in that order, calls logInfo0 and boxes Log.i's int result.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationSettingObserverClosure1 extends AroundClosure {
    public BabyStationSettingObserverClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyStationSettingObserver.logInfo0((BabyStationSettingObserver) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (JoinPoint) state[3]));
    }
}
