/*
 * Lets LogAspect run the $17 consumer's error log as the body of its around advice.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$17$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$17$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state and ignores the argument; slots are consumer, tag, message, throwable and
     * join point, and the int from logError is boxed.
     */
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return Conversions.intObject(DravaFenBabyBindVideoActivity$17.logError((DravaFenBabyBindVideoActivity$17) args2[0], (String) args2[1], (String) args2[2], (Throwable) args2[3], (JoinPoint) args2[4]));
    }
}
