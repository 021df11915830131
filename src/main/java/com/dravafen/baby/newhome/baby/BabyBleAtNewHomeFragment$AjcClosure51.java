/*
 * Captures one BabyBleAtNewHomeFragment call for AspectJ around advice; when the advice proceeds,
 * run forwards the saved fragment, two strings and join point to i_aroundBody50.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure51 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each state element is cast to its expected type in fixed order, fragment then String,
        // String, JoinPoint, and the primitive int is converted to an Integer before returning.
        return Conversions.intObject(BabyBleAtNewHomeFragment.i_aroundBody50((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
