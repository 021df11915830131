/*
 * Holds the packed arguments from ThermometerInfoObserver.onFail. When the logging advice
 * proceeds, it unpacks them, makes the Log.e call and boxes its int result.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for the Log.e call in ThermometerInfoObserver
public class ThermometerInfoObserverClosure extends AroundClosure {
    public ThermometerInfoObserverClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slot order matches the array built in onFail: index 3 is the exception and index 4 the
        // join point.
        Object[] state = ((Object[]) this.state);
        return Conversions.intObject(ThermometerInfoObserver.e_aroundBody0(((ThermometerInfoObserver) state[0]), ((String) state[1]), ((String) state[2]), ((Throwable) state[3]), ((JoinPoint) state[4])));
    }
}
