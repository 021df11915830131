/*
 * Around-closure for the log in FeverAlertEnabledCallback; run passes its stored callback, tag,
 * message and join point to logInfo and boxes the result.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeverAlertEnabledCallbackAjcClosure1 extends AroundClosure {
   public FeverAlertEnabledCallbackAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Reads the state kept by the constructor, not the run argument.
      return Conversions.intObject(FeverAlertEnabledCallback.logInfo((FeverAlertEnabledCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
