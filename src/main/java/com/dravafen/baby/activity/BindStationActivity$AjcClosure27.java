/*
 * Around closure whose run ignores args and passes state's activity, two strings and join point,
 * in that order, to i_aroundBody26, boxing the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$AjcClosure27 extends AroundClosure {
   public BindStationActivity$AjcClosure27(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(BindStationActivity.i_aroundBody26((BindStationActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
