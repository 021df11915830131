/*
 * Closure that LogAspect's around advice invokes to carry out FullScreenVideoActivity$8's Log.i
 * call. Its state holds the listener, tag, message and join point, in that order, and the int
 * result is boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FullScreenVideoActivity$8$AjcClosure1 extends AroundClosure {
    public FullScreenVideoActivity$8$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    
    public Object run(Object[] args) {
        Object[] state = this.state;
        int ret = FullScreenVideoActivity$8.i_aroundBody0(((FullScreenVideoActivity$8)state[0]), (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return Conversions.intObject(ret);
    }
}
