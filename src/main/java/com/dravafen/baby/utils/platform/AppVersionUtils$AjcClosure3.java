/*
 * Holds the tag, message, throwable and join point of the Log.e call in getVersionCode so that
 * LogAspect can run it. run unpacks them in that order and boxes the int from e_aroundBody2.
 */
package com.dravafen.baby.utils.platform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppVersionUtils$AjcClosure3 extends AroundClosure {

    public AppVersionUtils$AjcClosure3( Object[] args ) {
        super( args );
    }

    @Override
    public Object run( Object[] args ) {
        // The args passed to run are ignored; only the array given to the constructor is read.
        Object[] state = this.state;
        String tag = (String) state[0];
        String msg = (String) state[1];
        Throwable tr = (Throwable) state[2];
        JoinPoint point = (JoinPoint) state[3];
        return Conversions.intObject( AppVersionUtils.e_aroundBody2( tag, msg, tr, point ) );
    }

}
