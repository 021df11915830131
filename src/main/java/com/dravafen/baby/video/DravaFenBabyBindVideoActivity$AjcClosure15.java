/*
 * Lets around advice run DravaFenBabyBindVideoActivity.i_aroundBody14 with stored arguments.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure15 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state holds the activity, two strings and the join point. The int returned by
        // i_aroundBody14 is boxed for the advice.
        return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody14((DravaFenBabyBindVideoActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
