/*
 * Proceeds into i_aroundBody2 with the activity, two strings and join point held in its state
 * array, and returns the int result boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure3 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // A state array in a different order or with other types fails these casts.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody2((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
