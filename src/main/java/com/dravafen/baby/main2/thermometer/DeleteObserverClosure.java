/*
 * Holds the packed arguments from DeleteObserver.onSuccess. When the logging advice proceeds, it
 * unpacks them, makes the Log.i call and boxes its int result.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around-advice closure for the Log.i call in DeleteObserver
public class DeleteObserverClosure extends AroundClosure {
    public DeleteObserverClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slots are read in packing order: observer, tag, message, join point; a different order
        // would fail the casts.
        Object[] state = ((Object[]) this.state);
        return Conversions.intObject(DeleteObserver.i_aroundBody0(((DeleteObserver) state[0]), ((String) state[1]), ((String) state[2]), ((JoinPoint) state[3])));
    }
}
