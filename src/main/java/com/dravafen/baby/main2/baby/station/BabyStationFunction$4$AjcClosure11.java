/*
 * Closure for LogAspect's around advice. Despite its class name, it calls
 * BabyStationRealTimeObserver.logInfo10 with the four values from its state.
 */
package com.dravafen.baby.main2.baby.station;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationFunction$4$AjcClosure11 extends AroundClosure{
    public BabyStationFunction$4$AjcClosure11(Object[] args) { super(args); }
    /**
     * state[0] must be a BabyStationRealTimeObserver, followed by tag, message and join point; the
     * int result is boxed.
     */
    public Object run(Object[] args) { Object[] state = (Object[]) this.state;
    return Conversions.intObject(BabyStationRealTimeObserver.logInfo10((BabyStationRealTimeObserver) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
