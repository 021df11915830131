/*
 * Carries the Log.e call from a failed crop start in AddEditChildActivity.startPhotoZoom into
 * LogAspect.logAround: run casts state slots 0 to 4 back, calls e_aroundBody6 and boxes the int.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddEditChildActivity$AjcClosure7 extends AroundClosure {
    public AddEditChildActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AddEditChildActivity.e_aroundBody6((AddEditChildActivity) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
