/*
 * Around-closure for the OFF-state log in AlertSwitchObserver; run passes the stored observer,
 * tag, message and join point to logInfoOff.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AlertSwitchObserverAjcClosure3 extends AroundClosure {
   public AlertSwitchObserverAjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The int result is boxed because run returns Object.
      return Conversions.intObject(AlertSwitchObserver.logInfoOff((AlertSwitchObserver)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
