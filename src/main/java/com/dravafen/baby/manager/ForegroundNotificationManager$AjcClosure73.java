/*
 * AspectJ around-closure whose state holds a ForegroundNotificationManager instance, two strings
 * and a JoinPoint; the state order must match these casts, and run boxes i_aroundBody72's int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure73 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody72((ForegroundNotificationManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
