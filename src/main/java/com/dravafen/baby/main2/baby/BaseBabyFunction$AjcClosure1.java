/*
 * Lets LogAspect's around advice run the constructor's Log.i call for a missing child: run unpacks
 * the stored state and returns the int from i_aroundBody0, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure1 extends AroundClosure {
  public BaseBabyFunction$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // The caller builds state as this, tag, msg, join point; these indexes must keep that order,
    // or the casts throw ClassCastException.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody0(function, tag, msg, thisJoinPoint));
  }
}
