/*
 * Wraps one call to PairUuidScanCallback.logStarted for LogAspect's around advice. The four state
 * slots hold the callback, tag, start message and join point, in the order onScanStarted builds
 * them. Log.i's int is returned boxed.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PairUuidScanStartedClosure extends AroundClosure {
  public PairUuidScanStartedClosure(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    PairUuidScanCallback callback = (PairUuidScanCallback)state[0];
    String tag = (String)state[1];
    String msg = (String)state[2];
    JoinPoint joinPoint = (JoinPoint)state[3];
    // intObject boxes the int so that it fits run's Object return type.
    return Conversions.intObject(PairUuidScanCallback.logStarted(callback, tag, msg, joinPoint));
  }
}
