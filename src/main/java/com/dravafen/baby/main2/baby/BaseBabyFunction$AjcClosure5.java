/*
 * Lets LogAspect's around advice run the constructor's Log.i call for a missing device: run
 * unpacks the stored state and returns the int from i_aroundBody4, boxed.
 */
package com.dravafen.baby.main2.baby;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("ALL")
public class BaseBabyFunction$AjcClosure5 extends AroundClosure {
  public BaseBabyFunction$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    // Index 0 is the owning function and index 3 the join point, as the constructor packs them;
    // keep both sides in step.
    Object[] state = (Object[]) this.state;
    BaseBabyFunction function = (BaseBabyFunction) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    JoinPoint thisJoinPoint = (JoinPoint) state[3];
    return Conversions.intObject(BaseBabyFunction.i_aroundBody4(function, tag, msg, thisJoinPoint));
  }
}
