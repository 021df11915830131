/*
 * Keeps a captured BabyBleAtNewHomeFragment call for AspectJ around advice, and when proceeded,
 * run hands the stored fragment, two strings and join point to d_aroundBody8.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure9 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order in this.state must match the casts, fragment, String, String, JoinPoint;
        // run's parameter is ignored, and Conversions.intObject boxes the int result of
        // d_aroundBody8.
        return Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody8((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
