/*
 * Lets LogAspect's around advice run the constructor's Log.i call for a child that was found: run
 * unpacks the stored state and returns the int from i_aroundBody2, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure3 extends AroundClosure {
  public BaseBabyFunction$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // The constructor's args array sets the order of these slots (this, tag, msg, join point);
    // both sides must agree.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody2(function, tag, msg, thisJoinPoint));
  }
}
