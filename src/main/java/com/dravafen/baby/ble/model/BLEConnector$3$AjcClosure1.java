/*
 * Carries a Log.e call for LogAspect's around advice: run ignores its args, casts the state slots
 * to handler, tag, message, throwable and join point, and returns e_aroundBody0's int boxed.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$3$AjcClosure1 extends AroundClosure {
   public BLEConnector$3$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(BLEConnector$3.e_aroundBody0((BLEConnector$3)state[0], (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
