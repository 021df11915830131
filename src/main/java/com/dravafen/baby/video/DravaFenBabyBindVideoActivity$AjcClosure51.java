/*
 * Runs i_aroundBody50 on proceed with the activity, two strings and join point from the state
 * array, and boxes the returned int.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure51 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure51(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intObject boxes the int because run must return Object.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody50((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
