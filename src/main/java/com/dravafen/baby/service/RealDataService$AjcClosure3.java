/*
 * Holds the saved state for one deferred call to RealDataService.d_aroundBody2, which the AspectJ
 * runtime triggers by calling run on this AroundClosure.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RealDataService$AjcClosure3 extends AroundClosure {
    public RealDataService$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RealDataService realDataService = (RealDataService) state[0];
        // The args parameter is not read; state must hold the service, two Strings and the
        // JoinPoint in that order, or a cast fails, and the int result is boxed for the Object
        // return.
        return Conversions.intObject(RealDataService.d_aroundBody2(realDataService, (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
