/*
 * Holds four state slots; run() passes them, cast to fragment, two strings and join point, to
 * BabyBleAtNewHomeFragment.d_aroundBody40 and returns the int as Integer.
 */
package com.dravafen.baby.newhome.baby;

public class BabyBleAtNewHomeFragment$AjcClosure41 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody40((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
