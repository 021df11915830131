/*
 * Around closure that calls BindStationActivity.netError_aroundBody16 with the activity and join
 * point held in its state, then returns null.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindStationActivity$AjcClosure17 extends AroundClosure {
   public BindStationActivity$AjcClosure17(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      BindStationActivity.netError_aroundBody16((BindStationActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
