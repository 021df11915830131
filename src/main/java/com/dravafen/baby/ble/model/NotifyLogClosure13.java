package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the log for ignored pairing packets. State order is {callback, tag, message, join point},
 * and run boxes logInfo12's result.
 */
public class NotifyLogClosure13 extends AroundClosure {
  public NotifyLogClosure13(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    BLEConnectorPairNotifyCallback thiz = (BLEConnectorPairNotifyCallback) state[0];
    String str1 = (String) state[1];
    String str2 = (String) state[2];
    return Conversions.intObject(BLEConnectorPairNotifyCallback.logInfo12(thiz, str1, str2, (JoinPoint) state[3]));
  }
}
