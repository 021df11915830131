/*
 * Stores the arguments of an intercepted BabyBleAtNewHomeFragment call so AspectJ around advice
 * can later run i_aroundBody52 on them through this closure's run method.
 */
package com.dravafen.baby.newhome.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BabyBleAtNewHomeFragment$AjcClosure53 extends AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // run reads the constructor-supplied state rather than its parameter; indices 0 to 3 must
        // be fragment, String, String and JoinPoint, and the int result is returned boxed.
        return Conversions.intObject(BabyBleAtNewHomeFragment.i_aroundBody52((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
