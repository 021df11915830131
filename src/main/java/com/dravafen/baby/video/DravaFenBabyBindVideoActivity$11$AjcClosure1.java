/*
 * Holds the arguments of one deferred Log.i call so that LogAspect's around advice can run it when
 * it proceeds.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$11$AjcClosure1 extends AroundClosure {
    public DravaFenBabyBindVideoActivity$11$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots are receiver, tag, message and join point, filled in that order by
        // DravaFenBabyBindVideoActivity$11.onSuccess.
        Object obj = state[0];
        return Conversions.intObject(DravaFenBabyBindVideoActivity$11.logIBody((DravaFenBabyBindVideoActivity$11) obj, (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
