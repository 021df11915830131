/*
 * Closure that LogAspect can run to proceed with the Log.i call in AddChildActivity.postChild,
 * casting its four state slots and boxing the int result of i_aroundBody0.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddChildActivity$AjcClosure1 extends AroundClosure {
  public AddChildActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(AddChildActivity.i_aroundBody0((AddChildActivity) state[0], (String) state[1],
        (String) state[2], (JoinPoint) state[3]));
  }
}
