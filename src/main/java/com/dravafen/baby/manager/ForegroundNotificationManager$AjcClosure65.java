/*
 * AspectJ around-closure that reads two strings and a JoinPoint from its captured state, passes
 * them to ForegroundNotificationManager.i_aroundBody64, and returns the int result boxed for the
 * aspect.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure65 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody64((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
