/*
 * Holds an around-closure for LogAspect: run ignores its args, casts the four state slots to
 * handler, two strings and join point, and returns BLEConnector$5.i_aroundBody8's int boxed.
 */
package com.dravafen.baby.ble.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BLEConnector$5$AjcClosure9 extends AroundClosure {
   public BLEConnector$5$AjcClosure9(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(BLEConnector$5.i_aroundBody8((BLEConnector$5)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
