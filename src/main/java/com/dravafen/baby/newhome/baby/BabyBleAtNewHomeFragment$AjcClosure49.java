/*
 * Packages a pending BabyBleAtNewHomeFragment call as an AspectJ around-closure whose run method
 * invokes d_aroundBody48 with the fragment, two strings and the join point captured earlier.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure49 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot order is fixed: index 0 fragment, 1 and 2 Strings, 3 JoinPoint; a mismatch
        // throws ClassCastException. Conversions.intObject wraps the primitive int because run
        // must return Object.
        return Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody48((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
