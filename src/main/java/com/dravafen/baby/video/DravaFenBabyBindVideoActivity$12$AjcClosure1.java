/*
 * Holds the arguments of the deferred Log.i call made on a rename error so that LogAspect's around
 * advice can run it.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$12$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$12$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object obj = state[0];
        // The state slots are receiver, tag, message and join point, as filled in by
        // DravaFenBabyBindVideoActivity$12.onError.
        return Conversions.intObject(DravaFenBabyBindVideoActivity$12.logInfoOnError((DravaFenBabyBindVideoActivity$12) obj, (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
