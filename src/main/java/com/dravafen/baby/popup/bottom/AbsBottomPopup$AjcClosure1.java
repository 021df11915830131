/*
 * Lets LogAspect's around advice proceed with the Log.i call: run unpacks the popup, tag, message
 * and join point from state and boxes the int from AbsBottomPopup.i_aroundBody0.
 */
package com.dravafen.baby.popup.bottom;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AbsBottomPopup$AjcClosure1 extends AroundClosure {
    public AbsBottomPopup$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AbsBottomPopup.i_aroundBody0((AbsBottomPopup) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
