/*
 * Wraps one intercepted call on BabyBleAtNewHomeFragment as an AspectJ around-closure, so that
 * advice can later run the call's body, i_aroundBody44, with the captured fragment, strings and
 * join point.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure45 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run argument is ignored and the saved state is read instead; slots 0 to 3 must hold
        // fragment, String, String and JoinPoint, or the casts throw, and intObject boxes the int
        // result.
        return Conversions.intObject(BabyBleAtNewHomeFragment.i_aroundBody44((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
