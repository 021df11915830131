package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs e_aroundBody0 with five-element state: observer, tag, message, Throwable and join point, in
 * that order; Log's int result is boxed for run.
 */
public class BabyStationErrorObserverClosure1 extends AroundClosure {
    public BabyStationErrorObserverClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BabyStationFunction$7$2.e_aroundBody0((BabyStationFunction$7$2) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
