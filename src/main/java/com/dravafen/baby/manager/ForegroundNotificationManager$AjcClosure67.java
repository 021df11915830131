/*
 * AspectJ around-closure that casts its captured state to two strings, a Throwable and a JoinPoint
 * in that order, calls ForegroundNotificationManager.e_aroundBody66, and boxes the returned int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure67 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.e_aroundBody66((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]));
    }
}
