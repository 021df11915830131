package com.dravafen.baby.newhome.baby;

/**
 * Around closure for the Log.i call in the settings click listener. run() reads state as listener,
 * tag, msg, join point.
 */
public class BabyBleAtNewHomeFragment$5$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public BabyBleAtNewHomeFragment$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // This cast order must match the state slots built in onClick. The int result is boxed
        // for the advice.
        return org.aspectj.runtime.internal.Conversions.intObject(BabyBleAtNewHomeFragment$5.i_aroundBody0((BabyBleAtNewHomeFragment$5) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
    }
}
