/*
 * Lets an aspect run the $6 handler's i_aroundBody0 as the body of its around advice.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$6$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state and ignores the argument, passes the four slots to i_aroundBody0 and boxes
     * the int it returns.
     */
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return Conversions.intObject(DravaFenBabyBindVideoActivity$6.i_aroundBody0((DravaFenBabyBindVideoActivity$6) args2[0], (String) args2[1], (String) args2[2], (JoinPoint) args2[3]));
    }
}
