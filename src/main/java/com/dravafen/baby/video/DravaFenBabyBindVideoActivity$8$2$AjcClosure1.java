/*
 * Lets LogAspect's around advice run the Log.i call made in $8$2.onError.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$8$2$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$8$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are this callback, tag, message and join point. i_aroundBody0's int
        // result is boxed for run.
        return Conversions.intObject(DravaFenBabyBindVideoActivity$8$2.i_aroundBody0((DravaFenBabyBindVideoActivity$8$2) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
