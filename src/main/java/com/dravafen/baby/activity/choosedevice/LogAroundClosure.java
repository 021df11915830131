/*
 * Closure that LogAspect runs to proceed with the Log.i call from
 * ChooseThermometer2BindActivity.selectBaby. It unpacks the stored activity, tag, message and join
 * point, then boxes the int that logI returns.
 */
package com.dravafen.baby.activity.choosedevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogAroundClosure extends AroundClosure {

    public LogAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and reads the state array passed to the constructor, whose order
        // [activity, tag, msg, joinPoint] must match the casts below or a ClassCastException
        // follows.
        Object[] state = this.state;
        // 将参数拆分并分发
        return Conversions.intObject(ChooseThermometer2BindActivity.logI(
                (ChooseThermometer2BindActivity) state[0],
                (String) state[1],
                (String) state[2],
                (JoinPoint) state[3]));
    }
}
