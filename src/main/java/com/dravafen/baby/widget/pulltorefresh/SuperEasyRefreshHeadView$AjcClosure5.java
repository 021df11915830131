/*
 * AspectJ around closure passed to LogAspect.logAround for the status 2 log in
 * SuperEasyRefreshHeadView. run performs that Log.i through i_aroundBody4 and boxes its int
 * result.
 */
package com.dravafen.baby.widget.pulltorefresh;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SuperEasyRefreshHeadView$AjcClosure5 extends AroundClosure {

    public SuperEasyRefreshHeadView$AjcClosure5(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        // These indexes must match the array order {view, tag, msg, joinPoint} built in
        // setRefreshText. A different order fails these casts with ClassCastException.
        SuperEasyRefreshHeadView ajc$this_ = (SuperEasyRefreshHeadView) state[0];
        String tag = (String) state[1];
        String msg = (String) state[2];
        JoinPoint thisJoinPoint = (JoinPoint) state[3];
        
        return Conversions.intObject(SuperEasyRefreshHeadView.i_aroundBody4(ajc$this_, tag, msg, thisJoinPoint));
    }
}
