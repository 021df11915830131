/*
 * Wraps one deferred call so around advice can invoke it later; run unpacks the five saved state
 * slots in a fixed order, calls BindStationActivity.e_aroundBody8 and boxes its int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$AjcClosure9 extends AroundClosure {
  public BindStationActivity$AjcClosure9(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Slot order must match the array the caller built: the target, two strings, a Throwable, then
    // the JoinPoint; a mismatch fails with ClassCastException.
    Object[] state = this.state;
    return Conversions.intObject(com.dravafen.baby.activity.BindStationActivity.e_aroundBody8((com.dravafen.baby.activity.BindStationActivity) state[0], (String) state[1], (String) state[2], (java.lang.Throwable) state[3], (org.aspectj.lang.JoinPoint) state[4]));
  }
}
