/*
 * Closure for the update log call. Its state holds the fragment, tag, message and join point in
 * that order. run ignores its arguments, passes that state to aroundAlarmUpdateLog and boxes the
 * int result.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlarmUpdateLogClosure extends AroundClosure {
    public AlarmUpdateLogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyStationBaseFragment.aroundAlarmUpdateLog((BabyStationBaseFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
