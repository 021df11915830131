/*
 * Bridges around advice to i_aroundBody68: the four state slots are cast to fragment, string,
 * string and join point, and the int result is boxed for the advice.
 */
package com.dravafen.baby.newhome.fever;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeverStationFragment$AjcClosure69 extends AroundClosure {
    public FeverStationFragment$AjcClosure69(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(FeverStationFragment.i_aroundBody68((FeverStationFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
