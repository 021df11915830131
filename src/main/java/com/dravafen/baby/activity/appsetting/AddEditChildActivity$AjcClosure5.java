/*
 * Carries the Log.i call that AddEditChildActivity.onCreate makes in edit-child mode into
 * LogAspect.logAround: run casts state slots 0 to 3 back, calls i_aroundBody4 and boxes the int.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddEditChildActivity$AjcClosure5 extends AroundClosure {
    public AddEditChildActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AddEditChildActivity.i_aroundBody4((AddEditChildActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
