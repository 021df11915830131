/*
 * Packages the observer's pending Log.e call as an AspectJ around closure for LogAspect.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationAtNewHomeFragment$9$AjcClosure1 extends AroundClosure {
    public BabyStationAtNewHomeFragment$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unpacks observer, tag, message, throwable and join point from state slots 0 to 4 and
        // boxes the int from e_aroundBody0.
        return Conversions.intObject(BabyStationAtNewHomeFragment$9.e_aroundBody0((BabyStationAtNewHomeFragment$9) state[0],
                (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
