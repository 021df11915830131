/*
 * Proceeds into i_aroundBody46 with the activity, two strings and join point held in state, and
 * returns the int result boxed.
 */
package com.dravafen.baby.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DravaFenBabyBindVideoActivity$AjcClosure47 extends AroundClosure {
   public DravaFenBabyBindVideoActivity$AjcClosure47(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // A mismatched state slot throws ClassCastException here.
      return Conversions.intObject(DravaFenBabyBindVideoActivity.i_aroundBody46((DravaFenBabyBindVideoActivity)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]));
   }
}
