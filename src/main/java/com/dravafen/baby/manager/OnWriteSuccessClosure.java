/*
 * Closure passed to LogAspect.logAround. Its run method ignores its argument, calls
 * WriteCallback.onWriteSuccessLogAroundBody with the four stored values, and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnWriteSuccessClosure extends AroundClosure {
  public OnWriteSuccessClosure(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
     return Conversions.intObject(WriteCallback.onWriteSuccessLogAroundBody((WriteCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
