/*
 * Holds the arguments of the StatisticsModel$1 failure log call so LogAspect's around advice can
 * perform it by calling run.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StatisticsModel$1$AjcClosure3 extends AroundClosure {
   public StatisticsModel$1$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The indexes must match the array built in onFail, which puts the exception at index 3 and
      // the join point at index 4.
      return Conversions.intObject(StatisticsModel$1.e_aroundBody2(((StatisticsModel$1)state[0]), (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
