/*
 * Proceeds into i_aroundBody26 with the activity, two strings and join point stored in state, and
 * returns its int boxed by Conversions.intObject.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure27 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure27(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Each slot is cast to a fixed type, so the state order must not change.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody26((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
