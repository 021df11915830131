package com.dravafen.baby.newhome.baby;

/**
 * Around closure for the Log.e call in the beep setting observer. Its state holds five slots,
 * including the throwable.
 */
public class BabyBleAtNewHomeFragment$7$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are observer, tag, msg, throwable and join point. They must line up with
        // the state built in onFail.
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment$7.e_aroundBody0((BabyBleAtNewHomeFragment$7) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (org.aspectj.lang.JoinPoint) state[4]));
    }
}
