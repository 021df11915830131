/*
 * Lets LogAspect run the $14 observer's info log as the body of its around advice.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$14$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$14$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state and ignores the argument; the slots are observer, tag, message and join
     * point, and the int from logInfo is boxed for the advice.
     */
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return Conversions.intObject(DravaFenBabyBindVideoActivity$14.logInfo((DravaFenBabyBindVideoActivity$14) args2[0], (String) args2[1], (String) args2[2], (JoinPoint) args2[3]));
    }
}
