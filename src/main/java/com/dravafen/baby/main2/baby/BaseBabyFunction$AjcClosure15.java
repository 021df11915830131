/*
 * Lets LogAspect's around advice run onResume's Log.i call for a device that was found: run
 * unpacks the stored state and returns the int from i_aroundBody14, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure15 extends AroundClosure {
  public BaseBabyFunction$AjcClosure15(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // These indexes depend on onResume's args order (this, tag, msg, join point); a mismatch shows
    // up as a ClassCastException here.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody14(function, tag, msg, thisJoinPoint));
  }
}
