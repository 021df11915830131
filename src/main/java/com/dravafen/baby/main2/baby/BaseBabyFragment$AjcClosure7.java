/*
 * Carries the arguments of the "child not found" log call to LogAspect. The state array holds the
 * fragment, tag, message and join point. run ignores its own args, casts them back and calls
 * BaseBabyFragment.i_aroundBody6, boxing the int result.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseBabyFragment$AjcClosure7 extends AroundClosure {
    public BaseBabyFragment$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object aThis = state[0];
        Object tag = state[1];
        Object msg = state[2];
        return Conversions.intObject(BaseBabyFragment.i_aroundBody6((BaseBabyFragment) aThis, (String) tag, (String) msg, (JoinPoint) state[3]));
    }
}
