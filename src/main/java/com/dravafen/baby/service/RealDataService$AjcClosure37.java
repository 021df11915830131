/*
 * Holds the saved state for one deferred call to RealDataService.e_aroundBody36, which the AspectJ
 * runtime triggers by calling run on this AroundClosure.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RealDataService$AjcClosure37 extends AroundClosure {
    public RealDataService$AjcClosure37(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RealDataService realDataService = (RealDataService) state[0];
        // The args parameter is not read; state needs five slots, with the service, two Strings, a
        // Throwable at index 3 and the JoinPoint at index 4, and the int result is boxed.
        return Conversions.intObject(RealDataService.e_aroundBody36(realDataService, (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
