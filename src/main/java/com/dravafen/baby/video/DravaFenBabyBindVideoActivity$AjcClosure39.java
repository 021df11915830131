/*
 * Proceeds into i_aroundBody38 using the activity, two strings and join point from its state
 * array, and returns the int boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure39 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure39(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The int is boxed for run's Object return, and args is ignored.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody38((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
