/*
 * Proceeds into i_aroundBody18 using the activity, two strings and join point kept in this
 * closure's state array, and returns the int result boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure19 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure19(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intObject boxes the int because run must return Object.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody18((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
