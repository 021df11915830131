/*
 * Proceeds into i_aroundBody16 with the activity, two strings and join point held in its state
 * array, and boxes the int it returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure17 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure17(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The args parameter is ignored, and a state array in any other order fails these casts.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody16((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
