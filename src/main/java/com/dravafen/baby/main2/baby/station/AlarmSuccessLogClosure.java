/*
 * Closure for the success log call. Its state holds the fragment, tag, message and join point in
 * that order. run ignores its arguments, passes that state to aroundAlarmSuccessLog and boxes the
 * int result.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlarmSuccessLogClosure extends AroundClosure {
    public AlarmSuccessLogClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyStationBaseFragment.aroundAlarmSuccessLog((BabyStationBaseFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
