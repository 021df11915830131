/*
 * Wraps the deferred Log.i call for LogAspect's around advice; run unpacks target, tag, message
 * and JoinPoint from state, calls DeviceInfoCallback.infoAroundBody0 and boxes the int returned.
 */
package com.dravafen.baby.activity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceInfoActivity1InfoClosure extends AroundClosure {
  public DeviceInfoActivity1InfoClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.intObject(com.dravafen.baby.activity.DeviceInfoCallback.infoAroundBody0((com.dravafen.baby.activity.DeviceInfoCallback) state[0], (String) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]));
  }
}
