package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Lets LogAspect run the remove-success log call. run reads the four slots filled by
 * RemoveShareCallback.onSuccess, calls logRemoveSuccess with them and boxes the int Log.i returns.
 */
public class RemoveSuccessLogClosure extends AroundClosure {
    public RemoveSuccessLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(RemoveShareCallback.logRemoveSuccess((RemoveShareCallback)state[0], (java.lang.String)state[1], (java.lang.String)state[2], (JoinPoint)state[3]));
    }
}
