/*
 * Closure that LogAspect can run to proceed with the Log.e call in AddChildActivity$14.onFail,
 * casting its five state slots back to observer, tag, message, exception and join point.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddChildActivity$14$AjcClosure3 extends AroundClosure {
  public AddChildActivity$14$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(AddChildActivity$14.e_aroundBody2((AddChildActivity$14) state[0], (String) state[1],
        (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
  }
}
