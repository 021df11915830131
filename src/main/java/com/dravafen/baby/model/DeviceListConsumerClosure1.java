/*
 * Holds one Log.i call for LogAspect. run unpacks the consumer, tag, message and join point from
 * state slots 0 to 3, calls DeviceListConsumer.logInfo and boxes its int result.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DeviceListConsumerClosure1 extends AroundClosure { public DeviceListConsumerClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state;DeviceListConsumer target = (DeviceListConsumer)state[0];String tag = (String)state[1];String msg = (String)state[2];JoinPoint joinPoint = (JoinPoint)state[3];return Conversions.intObject(DeviceListConsumer.logInfo(target, tag, msg, joinPoint));
  }
}
