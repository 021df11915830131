/*
 * Boxed-int closure that lets around advice proceed into FeverStationFragment.debugAroundBody18,
 * using the state array passed to its constructor.
 */
package com.dravafen.baby.newhome.fever;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeverStationFragmentDebugClosure19 extends AroundClosure {
    public FeverStationFragmentDebugClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args; state must hold fragment, String, String, JoinPoint in that order or the
        // casts throw.
        return Conversions.intObject(FeverStationFragment.debugAroundBody18((FeverStationFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
