/*
 * Carries the arguments of one Log.d call so LogAspect's around advice can run it. state holds the
 * target, tag, message and join point, and run calls d_aroundBody0 with them and boxes the int
 * result.
 */
package com.dravafen.baby.db.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ObjectBox$AjcClosure1 extends AroundClosure {
    public ObjectBox$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ObjectBox.d_aroundBody0((ObjectBox) state[0], (String) state[1], (String) state[2],
                (JoinPoint) state[3]));
    }
}
