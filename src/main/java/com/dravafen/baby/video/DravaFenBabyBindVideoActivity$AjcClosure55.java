/*
 * Proceeds into i_aroundBody54 with the activity, two strings and join point stored in state, and
 * wraps its int result as an Object.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure55 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure55(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // A state array in another order fails these casts.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody54((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
