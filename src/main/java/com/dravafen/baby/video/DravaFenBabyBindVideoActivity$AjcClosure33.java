/*
 * Lets advice proceed into i_aroundBody32 by passing the activity, two strings and join point from
 * state, and boxes the int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure33 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure33(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Conversions.intObject boxes the int because run must return Object.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody32((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
