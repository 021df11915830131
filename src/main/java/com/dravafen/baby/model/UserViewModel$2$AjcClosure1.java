/*
 * Holds the arguments of the UserViewModel$2 success log call so LogAspect's around advice can
 * perform it by calling run.
 */
package com.dravafen.baby.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UserViewModel$2$AjcClosure1 extends AroundClosure {
   public UserViewModel$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The indexes must match the array built in accept: consumer, tag, message, join point.
      return Conversions.intObject(UserViewModel$2.i_aroundBody0(((UserViewModel$2)state[0]), (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
