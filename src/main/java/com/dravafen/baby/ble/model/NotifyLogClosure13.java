/*
 * Unpacks the state array {BLEConnectorPairNotifyCallback, tag, message, join point} built for
 * pairing-channel data not starting with 'p' and passes it to logInfo12. Log.i's result comes back
 * boxed, and args is ignored.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NotifyLogClosure13 extends AroundClosure {
  public NotifyLogClosure13(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    BLEConnectorPairNotifyCallback callback = (BLEConnectorPairNotifyCallback) state[0];
    String tag = (String) state[1];
    String msg = (String) state[2];
    return Conversions.intObject(BLEConnectorPairNotifyCallback.logInfo12(callback, tag, msg, (JoinPoint) state[3]));
  }
}
