/*
 * Holds four state slots; run() casts them to fragment, two strings and join point, calls
 * BabyBleAtNewHomeFragment.d_aroundBody26 and returns the int as a boxed Integer.
 */
package com.dravafen.baby.newhome.baby;

public class BabyBleAtNewHomeFragment$AjcClosure27 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody26((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
