/*
 * AspectJ around closure that forwards to BabyStationAtNewHomeFragment.d_aroundBody16 when run.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyStationAtNewHomeFragment$AjcClosure17 extends AroundClosure {
    public BabyStationAtNewHomeFragment$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Expects fragment, two strings and join point in state slots 0 to 3; the returned int is
        // boxed.
        return Conversions.intObject(BabyStationAtNewHomeFragment.d_aroundBody16((BabyStationAtNewHomeFragment) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
