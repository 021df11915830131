/*
 * Proceeds into i_aroundBody6 with the activity, two strings and join point held in its state
 * array, and returns the int boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure7 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure7(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The casts require the order activity, string, string, join point.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody6((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
