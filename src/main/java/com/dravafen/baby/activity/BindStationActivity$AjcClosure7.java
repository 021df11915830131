/*
 * Around closure whose run ignores args and passes state's activity, two strings and join point,
 * in that order, to i_aroundBody6, boxing the int result.
 */
package com.dravafen.baby.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BindStationActivity$AjcClosure7 extends AroundClosure {
   public BindStationActivity$AjcClosure7(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.intObject(BindStationActivity.i_aroundBody6((BindStationActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
