/*
 * Around-closure for the start-of-clear log in DataManagerService.clearData; it is handed to
 * LogAspect, which decides when the wrapped Log.i runs.
 */
package com.dravafen.baby.db.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataManagerService$AjcClosure1 extends AroundClosure {
    public DataManagerService$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its argument and reads the tag, message and JoinPoint from state in that
        // order, then boxes the int returned by i_aroundBody0.
        return Conversions.intObject(DataManagerService.i_aroundBody0((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
