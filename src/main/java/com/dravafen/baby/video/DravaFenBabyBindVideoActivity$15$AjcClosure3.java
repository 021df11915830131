/*
 * Lets LogAspect run the $15 observer's error log, with its exception, as the body of its around
 * advice.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$15$AjcClosure3 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$15$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state and ignores the argument; the five slots are observer, tag, message,
     * throwable and join point, and the int result is boxed.
     */
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return Conversions.intObject(DravaFenBabyBindVideoActivity$15.logError((DravaFenBabyBindVideoActivity$15) args2[0], (String) args2[1], (String) args2[2], (Throwable) args2[3], (JoinPoint) args2[4]));
    }
}
