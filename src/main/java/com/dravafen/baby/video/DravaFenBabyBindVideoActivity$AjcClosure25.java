/*
 * Lets advice proceed into i_aroundBody24 by replaying the activity, two strings and join point
 * held as state, and boxes the returned int.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure25 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure25(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The args argument plays no part, and the int is boxed because run returns Object.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody24((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
