/*
 * Holds the arguments of one deferred Log.i call with a throwable so that LogAspect's around
 * advice can run it.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$10$AjcClosure3 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$10$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are receiver, tag, message, throwable and join point, filled in that
        // order by DravaFenBabyBindVideoActivity$10.onFail.
        Object obj = state[0];
        return Conversions.intObject(DravaFenBabyBindVideoActivity$10.logIBody((DravaFenBabyBindVideoActivity$10) obj, (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
