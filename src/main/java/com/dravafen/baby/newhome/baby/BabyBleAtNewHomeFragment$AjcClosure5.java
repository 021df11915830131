/*
 * Lets AspectJ around advice proceed with a deferred BabyBleAtNewHomeFragment call: the stored
 * fragment, two strings and join point are passed on to d_aroundBody4 when run is called.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure5 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Arguments come from this.state, filled by the constructor, while run's own args are
        // unused; the int result of d_aroundBody4 is boxed for the Object return type.
        return Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody4((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
