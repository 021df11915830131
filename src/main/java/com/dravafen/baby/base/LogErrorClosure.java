/*
 * AroundClosure that runs when LogAspect proceeds. It unpacks its stored state as activity, tag,
 * message, throwable and join point, calls BaseActivity.logError and boxes the int result; run
 * ignores its own args.
 */
package com.dravafen.baby.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LogErrorClosure extends AroundClosure {
    public LogErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(BaseActivity.logError((BaseActivity) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
