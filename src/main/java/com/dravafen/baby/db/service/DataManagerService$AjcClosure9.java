/*
 * Around-closure for the end-of-export log in DataManagerService.exportData; it is handed to
 * LogAspect, which decides when the wrapped Log.i runs.
 */
package com.dravafen.baby.db.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataManagerService$AjcClosure9 extends AroundClosure {
    public DataManagerService$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its argument and reads the tag, message and JoinPoint from state in that
        // order, then boxes the int returned by i_aroundBody8.
        return Conversions.intObject(DataManagerService.i_aroundBody8((String) state[0], (String) state[1], (JoinPoint) state[2]));
    }
}
