/*
 * Carries the Log.i call that AddEditChildActivity$7.onSuccess makes when a shared child has no
 * devices: run casts state slots 0 to 3 back, calls i_aroundBody0 and boxes the int.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddEditChildActivity$7$AjcClosure1 extends AroundClosure {
    public AddEditChildActivity$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AddEditChildActivity$7.i_aroundBody0((AddEditChildActivity$7) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
