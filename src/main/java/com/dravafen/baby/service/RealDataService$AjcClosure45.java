/*
 * Holds the saved arguments for one deferred call to the static RealDataService.i_aroundBody44,
 * run by the AspectJ runtime through this AroundClosure.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RealDataService$AjcClosure45 extends AroundClosure {
    public RealDataService$AjcClosure45(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // No service instance is stored, so the state runs two Strings and then the JoinPoint at
        // index 2, and the int result is boxed.
        return Conversions.intObject(RealDataService.i_aroundBody44((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
