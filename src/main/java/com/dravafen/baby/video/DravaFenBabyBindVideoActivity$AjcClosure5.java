/*
 * Proceeds into i_aroundBody4 with the activity, two strings and join point kept as state, and
 * returns the int wrapped as an Object.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure5 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure5(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // These casts fix the state order as activity, string, string, join point.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody4((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
