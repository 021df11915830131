/*
 * Carries the Log.d call of AddEditChildActivity.takeSuccess into LogAspect.logAround: run casts
 * state slots 0 to 3 back to activity, tag, message and join point, calls d_aroundBody8 and boxes
 * the int.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddEditChildActivity$AjcClosure9 extends AroundClosure {
    public AddEditChildActivity$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AddEditChildActivity.d_aroundBody8((AddEditChildActivity) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
