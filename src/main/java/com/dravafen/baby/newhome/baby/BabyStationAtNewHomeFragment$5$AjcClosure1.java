/*
 * Packages the click listener's pending Log.i call as an AspectJ around closure for LogAspect.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationAtNewHomeFragment$5$AjcClosure1 extends AroundClosure {
    public BabyStationAtNewHomeFragment$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads listener, tag, message and join point from state slots 0 to 3, calls i_aroundBody0
        // and boxes its int result.
        return Conversions.intObject(BabyStationAtNewHomeFragment$5.i_aroundBody0((BabyStationAtNewHomeFragment$5) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
