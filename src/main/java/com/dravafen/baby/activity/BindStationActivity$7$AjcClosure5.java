/*
 * Around closure that runs onConnectError_aroundBody4 with the callback and join point held in its
 * state, returning null for the void body.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindStationActivity$7$AjcClosure5 extends AroundClosure {
   public BindStationActivity$7$AjcClosure5(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      BindStationActivity$7.onConnectError_aroundBody4((BindStationActivity$7)state[0], (JoinPoint)state[1]);
      return null;
   }
}
