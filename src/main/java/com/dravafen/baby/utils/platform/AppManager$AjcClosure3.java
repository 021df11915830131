/*
 * Holds the arguments of the Log.e call in finishActivityAfterIntoLogin so that LogAspect can run
 * that call inside its advice. run unpacks the state in the order the caller packed it and boxes
 * the int that e_aroundBody2 returns.
 */
package com.dravafen.baby.utils.platform;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppManager$AjcClosure3 extends AroundClosure {

    public AppManager$AjcClosure3( Object[] args ) {
        super( args );
    }

    @Override
    public Object run( Object[] args ) {
        // The args passed to run are ignored; only the array given to the constructor is read.
        Object[] state = this.state;
        AppManager manager = (AppManager) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint point = (JoinPoint) state[3];
        return Conversions.intObject( AppManager.e_aroundBody2(manager, tag, msg, point) );
    }

}
