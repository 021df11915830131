/*
 * Lets LogAspect's around advice run onResume's Log.i call for a child that was found: run unpacks
 * the stored state and returns the int from i_aroundBody10, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure11 extends AroundClosure {
  public BaseBabyFunction$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // The state slots follow the args array built in onResume (this, tag, msg, join point), so
    // reordering either side breaks these casts.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody10(function, tag, msg, thisJoinPoint));
  }
}
