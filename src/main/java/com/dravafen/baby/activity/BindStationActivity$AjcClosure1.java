/*
 * Around closure that calls BindStationActivity.handleBindTimeout_aroundBody0 with the activity
 * and join point held in its state, then returns null.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindStationActivity$AjcClosure1 extends AroundClosure {
   public BindStationActivity$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      BindStationActivity.handleBindTimeout_aroundBody0((BindStationActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
