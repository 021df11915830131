/*
 * Closure passed to LogAspect.logAround. Its run method ignores its argument, calls
 * ScanCallback.onScanStartedLogAroundBody with the four stored values, and boxes the int.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnScanStartedClosure extends AroundClosure {
  public OnScanStartedClosure(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
     return Conversions.intObject(ScanCallback.onScanStartedLogAroundBody((ScanCallback) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
