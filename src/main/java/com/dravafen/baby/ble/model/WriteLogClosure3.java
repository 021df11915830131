package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Calls BLEConnectorVerifyWriteCallback.logInfo2. State must be {BLEConnectorVerifyWriteCallback, tag,
 * message, join point}, or the casts fail; args is unused.
 */
public class WriteLogClosure3 extends AroundClosure {
  public WriteLogClosure3(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BLEConnectorVerifyWriteCallback callback = (BLEConnectorVerifyWriteCallback) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    return Conversions.intObject(BLEConnectorVerifyWriteCallback.logInfo2(callback, tag, msg, (JoinPoint) state[3]));
  }
}
