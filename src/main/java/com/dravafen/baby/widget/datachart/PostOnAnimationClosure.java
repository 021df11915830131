/*
 * Lets LogAspect run the Log.i call that ViewFlinger.postOnAnimation makes after scheduling a
 * frame: run reads flinger, tag, message and join point from state by position and boxes the int.
 */
package com.dravafen.baby.widget.datachart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PostOnAnimationClosure extends AroundClosure {
    public PostOnAnimationClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ViewFlinger.infoAroundBody2((ViewFlinger)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
