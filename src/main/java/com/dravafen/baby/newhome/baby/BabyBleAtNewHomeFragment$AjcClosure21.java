/*
 * Holds the advised call's state; run() casts slots to fragment, two strings and join point, and a
 * mismatched slot throws ClassCastException before BabyBleAtNewHomeFragment.d_aroundBody20 runs.
 */
package com.dravafen.baby.newhome.baby;

public class BabyBleAtNewHomeFragment$AjcClosure21 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody20((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
