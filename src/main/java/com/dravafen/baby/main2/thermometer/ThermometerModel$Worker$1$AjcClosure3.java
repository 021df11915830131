/*
 * AspectJ around closure used by ThermometerModel$Worker$1.onFail. run unpacks observer, tag,
 * message, Throwable and join point from state into errorAroundBody2, which calls Log.e, and
 * returns the int boxed.
 */
package com.dravafen.baby.main2.thermometer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThermometerModel$Worker$1$AjcClosure3 extends AroundClosure {
    public ThermometerModel$Worker$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(ThermometerModel$Worker$1.errorAroundBody2(
                (ThermometerModel$Worker$1) this.state[0], (String) this.state[1],
                (String) this.state[2], (Throwable) this.state[3], (JoinPoint) this.state[4]));
    }
}
