/*
 * Around-closure for a NotificationService call: run ignores its argument and passes the captured
 * state to i_aroundBody0.
 */
package com.dravafen.baby.db.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NotificationService$AjcClosure1 extends AroundClosure {
    public NotificationService$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is the NotificationService instance, two strings, then the JoinPoint;
        // the int result is boxed with Conversions.intObject.
        return Conversions.intObject(NotificationService.i_aroundBody0((NotificationService) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
