/*
 * AspectJ around-closure that reads two strings and a JoinPoint from its captured state, hands
 * them to ForegroundNotificationManager.i_aroundBody68, and boxes the int result for the aspect.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ForegroundNotificationManager$AjcClosure69 extends AroundClosure {
    public ForegroundNotificationManager$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ForegroundNotificationManager.i_aroundBody68((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
