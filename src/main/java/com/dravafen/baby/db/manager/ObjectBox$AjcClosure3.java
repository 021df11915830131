/*
 * Carries the arguments of one Log.e call for LogAspect's around advice. state holds the target,
 * tag, message, throwable at index 3 and join point at index 4, and run ignores args, calls
 * e_aroundBody2 and boxes the int result.
 */
package com.dravafen.baby.db.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ObjectBox$AjcClosure3 extends AroundClosure {
    public ObjectBox$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ObjectBox.e_aroundBody2((ObjectBox) state[0], (String) state[1], (String) state[2],
                (Throwable) state[3], (JoinPoint) state[4]));
    }
}
