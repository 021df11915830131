/*
 * Wraps one call to NestedLogCallback.logSecond so LogAspect's around advice can run it. The state
 * array holds the callback, tag, message and join point in that order, and run boxes the int
 * result.
 */
package com.dravafen.baby.communication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NestedLogSecondClosure extends AroundClosure {
  public NestedLogSecondClosure(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    NestedLogCallback callback = (NestedLogCallback)state[0];
    String tag = (String)state[1];
    String msg = (String)state[2];
    JoinPoint joinPoint = (JoinPoint)state[3];
    // logSecond's int result is boxed with Conversions.intObject because AroundClosure.run must
    // return an Object.
    return Conversions.intObject(NestedLogCallback.logSecond(callback, tag, msg, joinPoint));
  }
}
