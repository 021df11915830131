/*
 * Lets DiagnosisAspect run the $17 consumer's accept body as the body of its advice.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DravaFenBabyBindVideoActivity$17$AjcClosure3 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$17$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Calls acceptBody with consumer, throwable and join point from this.state; returns null
     * because accept is void.
     */
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        DravaFenBabyBindVideoActivity$17.acceptBody((DravaFenBabyBindVideoActivity$17) args2[0], (Throwable) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
