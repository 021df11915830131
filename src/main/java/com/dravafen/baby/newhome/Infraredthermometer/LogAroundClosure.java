/*
 * Carries the fragment, tag, message and join point captured for the logging advice. run unpacks
 * them in that array order, makes the real Log.i call through logInfoBody and boxes its int
 * result.
 */
package com.dravafen.baby.newhome.Infraredthermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogAroundClosure extends AroundClosure {

    public LogAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(InfraredThermometerAtNewHomeFragment.logInfoBody((InfraredThermometerAtNewHomeFragment) state[0],
                (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
