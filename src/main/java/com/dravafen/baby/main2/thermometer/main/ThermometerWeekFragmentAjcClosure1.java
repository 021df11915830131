/*
 * Runs the wrapped Log.e call when invoked, reading the tag, message and throwable from slots 1 to
 * 3 of the state array and boxing its int result.
 */
package com.dravafen.baby.main2.thermometer.main;

import android.util.Log;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerWeekFragmentAjcClosure1 extends AroundClosure {
    public ThermometerWeekFragmentAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        return (Conversions.intObject(Log.e((String) state[1], (String) state[2], (Throwable) state[3])));

    }


}
