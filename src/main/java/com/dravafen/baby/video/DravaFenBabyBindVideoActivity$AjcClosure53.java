/*
 * Proceeds into i_aroundBody52 using the activity, two strings and join point held as state, and
 * returns the int result boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure53 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure53(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The args parameter is ignored, and each state slot is cast to a fixed type.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody52((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
