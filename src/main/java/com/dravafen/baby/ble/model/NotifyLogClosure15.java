/*
 * Unpacks the state array {BLEConnectorPairNotifyCallback, tag, message, join point} built for
 * data from the 01021922 channel and passes it to logInfo14. Log.i's result comes back boxed, and
 * args is ignored.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NotifyLogClosure15 extends AroundClosure {
  public NotifyLogClosure15(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BLEConnectorPairNotifyCallback callback = (BLEConnectorPairNotifyCallback) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    return Conversions.intObject(BLEConnectorPairNotifyCallback.logInfo14(callback, tag, msg, (JoinPoint) state[3]));
  }
}
