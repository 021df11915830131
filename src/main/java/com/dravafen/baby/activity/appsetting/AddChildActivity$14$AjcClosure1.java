/*
 * Closure that LogAspect can run to proceed with the Log.i call in AddChildActivity$14.onSuccess,
 * casting its four state slots back to observer, tag, message and join point.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddChildActivity$14$AjcClosure1 extends AroundClosure {
  public AddChildActivity$14$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(AddChildActivity$14.i_aroundBody0((AddChildActivity$14) state[0], (String) state[1],
        (String) state[2], (JoinPoint) state[3]));
  }
}
