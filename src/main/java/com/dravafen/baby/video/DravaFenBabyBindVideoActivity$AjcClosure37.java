/*
 * Runs i_aroundBody36 on proceed with the activity, two strings and join point held as state, and
 * boxes the int it returns.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure37 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure37(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Only the state slots are read, and each is cast to a fixed type.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody36((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
