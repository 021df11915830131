/*
 * Holds the arguments of the Log.e call from ChildListObserver.onFail. Its run method unpacks the
 * five saved state slots in order, calls logErrorAroundBody0 with them and boxes the returned int.
 */
package com.dravafen.baby.activity.devicesetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChildListObserver$AjcClosure1 extends AroundClosure {
    public ChildListObserver$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ChildListObserver.logErrorAroundBody0((ChildListObserver) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
