/*
 * AspectJ around-closure that unpacks its captured state as two strings, a Throwable and a
 * JoinPoint, then calls ForegroundNotificationManager.e_aroundBody62 and boxes the int result with
 * Conversions.intObject.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure63 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.e_aroundBody62((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]));
    }
}
