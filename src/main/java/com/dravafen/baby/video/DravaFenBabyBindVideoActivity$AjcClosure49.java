/*
 * Lets advice proceed into i_aroundBody48 using the activity, two strings and join point from its
 * state array, and boxes the int result.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure49 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure49(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The state is read instead of args, and the int is boxed for the Object return.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody48((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
