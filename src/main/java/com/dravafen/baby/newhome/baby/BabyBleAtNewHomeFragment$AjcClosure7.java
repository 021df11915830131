/*
 * Defers a BabyBleAtNewHomeFragment call inside an AspectJ around-closure; invoking run passes the
 * stored fragment, two strings and join point to d_aroundBody6 and returns its result.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure7 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the state array given at construction, not run's parameter, casting slots as
        // fragment, String, String, JoinPoint; the int from d_aroundBody6 is wrapped as an Integer
        // object.
        return Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody6((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
