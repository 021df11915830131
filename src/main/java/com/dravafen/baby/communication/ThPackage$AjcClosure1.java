/*
 * Wraps the Log.i call made in ThPackage.createPackage for LogAspect's around advice. run unpacks
 * the tag, message and join point from the captured state, calls ThPackage.i_aroundBody0 and boxes
 * its int result.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThPackage$AjcClosure1 extends AroundClosure {

    public ThPackage$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        return Conversions.intObject(ThPackage.i_aroundBody0((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
