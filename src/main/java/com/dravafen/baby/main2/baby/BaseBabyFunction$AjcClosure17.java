/*
 * Lets LogAspect's around advice run startConnect's Log.i call: run unpacks the stored state and
 * returns the int from i_aroundBody16, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure17 extends AroundClosure {
  public BaseBabyFunction$AjcClosure17(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // startConnect packs this, tag, msg and the join point in that order; this unpacking must
    // mirror it.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody16(function, tag, msg, thisJoinPoint));
  }
}
