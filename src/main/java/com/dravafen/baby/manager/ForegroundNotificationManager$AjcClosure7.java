/*
 * AspectJ around-closure whose state holds a ForegroundNotificationManager instance, two strings
 * and a JoinPoint; run ignores its own argument array and calls i_aroundBody6 with that state,
 * boxing the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure7 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody6((ForegroundNotificationManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
