/*
 * Holds a FullScreenVideoActivity$6 target, tag, message and join point in state slots 0 to 3; run
 * ignores its args, calls i_aroundBody0 with that state and boxes its int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FullScreenVideoActivity$6$AjcClosure1 extends AroundClosure {
    public FullScreenVideoActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FullScreenVideoActivity$6 target = (FullScreenVideoActivity$6) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint joinPoint = (JoinPoint) state[3];
        return Conversions.intObject(FullScreenVideoActivity$6.i_aroundBody0(target, tag, msg, joinPoint));
    }
}
