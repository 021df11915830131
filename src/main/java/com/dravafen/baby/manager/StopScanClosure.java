/*
 * Closure passed to LogAspect.logAround. Its run method ignores its argument, calls
 * SenseBleManager.stopScanLogAroundBody with the four stored values, and boxes the int result.
 */
package com.dravafen.baby.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StopScanClosure extends AroundClosure {
  public StopScanClosure(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = this.state;
     return Conversions.intObject(SenseBleManager.stopScanLogAroundBody((SenseBleManager) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
  }
}
