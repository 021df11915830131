/*
 * AroundClosure that unpacks its state as the activity, two strings and a join point. It passes
 * them to FullScreenVideoActivity.i_aroundBody2 and boxes the returned int for whoever proceeds.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FullScreenVideoActivity$AjcClosure3 extends AroundClosure {
    public FullScreenVideoActivity$AjcClosure3(Object[] closureState) {
        super(closureState);
    }

    
    public Object run(Object[] args) {
        Object[] state = this.state;
        int ret = FullScreenVideoActivity.i_aroundBody2(((FullScreenVideoActivity)state[0]), (String)state[1], (String)state[2], (JoinPoint)state[3]);
        return Conversions.intObject(ret);
    }
}
