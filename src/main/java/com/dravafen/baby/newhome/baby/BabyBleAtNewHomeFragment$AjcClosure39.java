/*
 * Wraps the advised call's state; run() reads only the stored slots, casts them to fragment, two
 * strings and join point, and boxes BabyBleAtNewHomeFragment.d_aroundBody38's int.
 */
package com.dravafen.baby.newhome.baby;

public class BabyBleAtNewHomeFragment$AjcClosure39 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody38((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
