/*
 * Carries the Log.e call of AddEditChildActivity$10.onFail into LogAspect.logAround: run casts
 * state slots 0 to 4 back to observer, tag, message, exception and join point, calls e_aroundBody2
 * and boxes the int.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddEditChildActivity$10$AjcClosure3 extends AroundClosure {
    public AddEditChildActivity$10$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AddEditChildActivity$10.e_aroundBody2((AddEditChildActivity$10) state[0], (String) state[1], (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
    }
}
