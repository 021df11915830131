/*
 * Around-closure for the log in FeverAlertFailedCallback; run passes its stored callback, tag,
 * message and join point to logInfo.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeverAlertFailedCallbackAjcClosure1 extends AroundClosure {
   public FeverAlertFailedCallbackAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Index 0 must be the callback, indexes 1 and 2 strings, and index 3 the join point.
      return Conversions.intObject(FeverAlertFailedCallback.logInfo((FeverAlertFailedCallback)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
