/*
 * Holds the arguments of the UserViewModel$1 error log call so LogAspect's around advice can
 * perform it by calling run.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UserViewModel$1$AjcClosure1 extends AroundClosure {
   public UserViewModel$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The indexes must match the array built in accept: consumer, tag, message, throwable, join
      // point.
      return Conversions.intObject(UserViewModel$1.e_aroundBody0(((UserViewModel$1)state[0]), (String)state[1], (String)state[2], (Throwable)state[3], (JoinPoint)state[4]));
   }
}
