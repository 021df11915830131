/*
 * Lets LogAspect's around advice run the second Log.i call in $7.apply, which is the no-entry log.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$7$AjcClosure3 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order matches the array built in apply. i_aroundBody2's int result is boxed
        // for the advice.
        return Conversions.intObject(DravaFenBabyBindVideoActivity$7.i_aroundBody2((DravaFenBabyBindVideoActivity$7) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
