/*
 * Wraps the disabled-Bluetooth log of BindStationActivity$5 as an AroundClosure. The constructor
 * keeps the state array, and run casts elements 0 to 3 to callback, tag, message and join point,
 * calls logInfoBleDisabled and boxes its int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$5$AjcClosure5 extends AroundClosure
{
    public BindStationActivity$5$AjcClosure5(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        return Conversions.intObject(BindStationActivity$5.logInfoBleDisabled((BindStationActivity$5)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
    }
}
