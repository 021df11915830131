/*
 * AspectJ around-closure that holds the arguments of the ON-state Log.i call in
 * AlertSwitchObserver, so LogAspect can proceed into that call.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlertSwitchObserverAjcClosure1 extends AroundClosure {
   public AlertSwitchObserverAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Ignores the run argument and casts the state it was built with, in the order the observer
      // packed it.
      return Conversions.intObject(AlertSwitchObserver.logInfoOn((AlertSwitchObserver)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
