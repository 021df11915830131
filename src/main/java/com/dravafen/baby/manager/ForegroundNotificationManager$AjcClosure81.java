/*
 * AspectJ around-closure that casts its captured state to two strings, a Throwable and a
 * JoinPoint, calls ForegroundNotificationManager.e_aroundBody80, and boxes the int result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure81 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.e_aroundBody80((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]));
    }
}
