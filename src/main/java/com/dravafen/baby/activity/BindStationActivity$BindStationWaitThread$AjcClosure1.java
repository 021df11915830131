/*
 * Wraps one deferred call for around advice; run unpacks the five saved state slots (target
 * thread, two strings, Throwable, JoinPoint), passes them to BindStationWaitThread.e_aroundBody0
 * and returns its int result boxed for the advice.
 */
package com.dravafen.baby.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$BindStationWaitThread$AjcClosure1 extends AroundClosure {
  public BindStationActivity$BindStationWaitThread$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(com.dravafen.baby.activity.BindStationActivity.BindStationWaitThread.e_aroundBody0((com.dravafen.baby.activity.BindStationActivity.BindStationWaitThread) state[0], (String) state[1], (String) state[2], (java.lang.Throwable) state[3], (org.aspectj.lang.JoinPoint) state[4]));
  }
}
