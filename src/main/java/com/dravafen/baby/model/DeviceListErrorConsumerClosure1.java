/*
 * Holds one Log.e call for LogAspect. run unpacks the consumer, tag, message, throwable and join
 * point from state slots 0 to 4, matching the order accept packs them. It calls
 * DeviceListErrorConsumer.logError and boxes its int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceListErrorConsumerClosure1 extends AroundClosure { public DeviceListErrorConsumerClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;DeviceListErrorConsumer target = (DeviceListErrorConsumer)state[0];String tag = (String)state[1];String msg = (String)state[2];Throwable tr = (Throwable)state[3];JoinPoint joinPoint = (JoinPoint)state[4];return Conversions.intObject(DeviceListErrorConsumer.logError(target, tag, msg, tr, joinPoint));
  }
}
