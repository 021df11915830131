/*
 * Holds a captured call on BabyBleAtNewHomeFragment for AspectJ around advice; proceeding through
 * run executes i_aroundBody46 with the arguments stored when the closure was built.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure47 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor's array, not run's parameter, supplies the arguments, which are cast as
        // fragment, two Strings and JoinPoint in that order; the int returned is boxed into an
        // Integer object.
        return Conversions.intObject(BabyBleAtNewHomeFragment.i_aroundBody46((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
