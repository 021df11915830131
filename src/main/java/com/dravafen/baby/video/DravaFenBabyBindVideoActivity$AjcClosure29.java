/*
 * Runs i_aroundBody28 on proceed, feeding it the activity, two strings and join point from the
 * state array, and boxes the int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure29 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure29(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The int result is boxed for run's Object return, and args is ignored in favour of state.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody28((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
