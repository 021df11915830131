/*
 * Keeps a four-slot state array; run() casts them to fragment, two strings and join point, then
 * boxes the int BabyBleAtNewHomeFragment.d_aroundBody36 returns for the advice.
 */
package com.dravafen.baby.newhome.baby;

public class BabyBleAtNewHomeFragment$AjcClosure37 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment.d_aroundBody36((BabyBleAtNewHomeFragment) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
