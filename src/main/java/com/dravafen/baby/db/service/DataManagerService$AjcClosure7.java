/*
 * Around-closure for the export-failure log in DataManagerService.exportData; it wraps Log.e
 * together with the caught exception and is handed to LogAspect.
 */
package com.dravafen.baby.db.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DataManagerService$AjcClosure7 extends AroundClosure {
    public DataManagerService$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is tag, message, Throwable, then JoinPoint, matching the array built in
        // exportData's catch block; the int from e_aroundBody6 is boxed.
        return Conversions.intObject(DataManagerService.e_aroundBody6((String) state[0], (String) state[1], (Throwable) state[2], (JoinPoint) state[3]));
    }
}
