/*
 * AspectJ around-closure that takes two strings and a JoinPoint from its captured state, calls
 * ForegroundNotificationManager.i_aroundBody76, and boxes the int result with
 * Conversions.intObject.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure77 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody76((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
