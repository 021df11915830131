/*
 * Wraps the deferred Log.e call for LogAspect's around advice; run unpacks target, tag, message,
 * Throwable and JoinPoint from state, calls DeviceInfoCallback.errorAroundBody2 and boxes the int
 * it returns.
 */
package com.dravafen.baby.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceInfoActivity1ErrorClosure extends AroundClosure {
  public DeviceInfoActivity1ErrorClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(com.dravafen.baby.activity.DeviceInfoCallback.errorAroundBody2((com.dravafen.baby.activity.DeviceInfoCallback) state[0], (String) state[1], (String) state[2], (java.lang.Throwable) state[3], (org.aspectj.lang.JoinPoint) state[4]));
  }
}
