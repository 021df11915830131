/*
 * AspectJ around-closure that reads two strings and a JoinPoint from its captured state, calls
 * ForegroundNotificationManager.i_aroundBody74, and returns the int result boxed for the aspect.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure75 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody74((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
