/*
 * Closure that LogAspect can run to proceed with the Log.e call in AddChildActivity$13.onFail; run
 * unpacks the five stored state slots into typed arguments and boxes the int result.
 */
package com.dravafen.baby.activity.appsetting;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AddChildActivity$13$AjcClosure1 extends AroundClosure {
  public AddChildActivity$13$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(AddChildActivity$13.e_aroundBody0((AddChildActivity$13) state[0], (String) state[1],
        (String) state[2], (Throwable) state[3], (JoinPoint) state[4]));
  }
}
