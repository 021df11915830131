/*
 * Holds the tag, message and join point of the Log.w call in start so that LogAspect can run it.
 * run unpacks them in that order and boxes the int from w_aroundBody2.
 */
package com.dravafen.baby.utils.platform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenUrlWithThirdComponent$AjcClosure3 extends AroundClosure {

    public OpenUrlWithThirdComponent$AjcClosure3( Object[] args ) {
        super( args );
    }

    @Override
    public Object run( Object[] args ) {
        // The args passed to run are ignored; only the array given to the constructor is read.
        Object[] state = this.state;
        String tag = (String) state[0];
        String msg = (String) state[1];
        JoinPoint point = (JoinPoint) state[2];
        return Conversions.intObject( OpenUrlWithThirdComponent.w_aroundBody2( tag, msg, point ) );
    }

}
