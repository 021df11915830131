/*
 * Around-closure for the alert-off log in RealTimeDataObserver; run passes its stored observer,
 * tag, message and join point to logInfo.
 */
package com.dravafen.baby.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RealTimeDataObserverAjcClosure1 extends AroundClosure {
   public RealTimeDataObserverAjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The int result is boxed because run returns Object.
      return Conversions.intObject(RealTimeDataObserver.logInfo((RealTimeDataObserver)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
