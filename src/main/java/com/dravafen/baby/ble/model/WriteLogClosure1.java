package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls BLEConnectorVerifyWriteCallback.logInfo0. State must be {BLEConnectorVerifyWriteCallback, tag,
 * message, join point}, or the casts fail; args is unused.
 */
public class WriteLogClosure1 extends AroundClosure {
  public WriteLogClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    BLEConnectorVerifyWriteCallback thiz = (BLEConnectorVerifyWriteCallback) state[0];
    String str1 = (String) state[1];
    String str2 = (String) state[2];
    return Conversions.intObject(BLEConnectorVerifyWriteCallback.logInfo0(thiz, str1, str2, (JoinPoint) state[3]));
  }
}
